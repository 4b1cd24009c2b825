/*
 * Base event holding a string type, set at construction and changeable later through setType.
 */
package app.event;

public class TypedEvent {
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String type;

    public TypedEvent(String type) {
        this.type = type;
    }
}
