/*
 * Immutable pair of a content string and a TextStyle, with a readable toString that shows both
 * values.
 */
package app.inapp;

import app.style.TextStyle;

public class InAppComponent {
    public final String content;
    public final TextStyle style;

    public InAppComponent(String content, TextStyle style) {
        this.content = content;
        this.style = style;
    }

    @Override
    public String toString() {
        return "InAppComponent{" + "content='" + content + '\'' + ", style=" + style + '}';
    }
}
