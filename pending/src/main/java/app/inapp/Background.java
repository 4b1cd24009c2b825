/*
 * Immutable pair of a SessionStore color and a content string, with a toString that renders them
 * as JSON-shaped text.
 */
package app.inapp;

public class Background {
    public final SessionStore color;
    public final String content;

    public Background(SessionStore color, String content) {
        this.color = color;
        this.content = content;
    }

    @Override
    public String toString() {
        // The color is inserted through its own toString without quotes, while content is wrapped
        // in double quotes as given; for example, content ab yields "content":"ab".
        return "{\"Background\":{" +
                "\"color\":" + color +
                ", \"content\":\"" + content + "\"}" +
                '}';
    }
}
