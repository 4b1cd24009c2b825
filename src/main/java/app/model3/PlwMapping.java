/*
 * Widget tagged PLWMAPPING carrying a single mapping string, null until set.
 */
package app.model3;

public class PlwMapping extends WidgetComponent {
    public String mapping;

    public PlwMapping() {
        super("PLWMAPPING");
    }
}
