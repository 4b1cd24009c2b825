/*
 * Base class for the widget types. It has only this one constructor, so every subclass must call
 * it and pass in its own type tag string.
 */
package app.model3;

public class WidgetComponent {
    public String typeName;

    public WidgetComponent(String typeName) {
        this.typeName = typeName;
    }
}
