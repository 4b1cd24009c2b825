/*
 * Widget tagged LOGIN_INPUT_WIDGET with a single required flag, false by default.
 */
package app.model3;

public class LoginInputWidget extends WidgetComponent {
    public boolean required;

    public LoginInputWidget() {
        super("LOGIN_INPUT_WIDGET");
    }

}
