/*
 * Immutable font description made of a name, a size and a SessionStore color, with a toString that
 * renders them as JSON-shaped text.
 */
package app.inapp;

public class Font {
    public final String name;
    public final float size;
    public final SessionStore color;

    /**
     * The size arrives as an int and is widened into the float field, so toString prints 14 as
     * 14.0.
     */
    public Font(String name, int size, SessionStore color) {
        this.name = name;
        this.size = size;
        this.color = color;
    }

    @Override
    public String toString() {
        return "{\"Font\":{" +
                "\"name\":\"" + name + "\"" +
                ", \"size\":" + size +
                ", \"color\":" + color +
                '}' +
                '}';
    }
}
