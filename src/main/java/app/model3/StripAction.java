/*
 * Widget tagged ACTION_STRIP with text, an untyped payload and ActionPayload params.
 */
package app.model3;

public class StripAction extends WidgetComponent {
    public String text;
    public Object payload;
    public ActionPayload params;

    public StripAction() {
        super("ACTION_STRIP");
    }
}
