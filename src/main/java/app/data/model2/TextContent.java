/*
 * Content entry holding a title, a text and a visibility flag.
 */
package app.data.model2;

public class TextContent extends Content {
    public String title;
    public String text;
    public boolean visible;
}
