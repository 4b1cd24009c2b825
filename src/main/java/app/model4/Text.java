/*
 * A text string with an image Page and a TextStyle.
 */
package app.model4;

public class Text extends BaseModel {

    public Page image;
    public String text;
    public TextStyle style;

}
