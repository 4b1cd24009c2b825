package app.model4;

/**
 * Text with style, color, background color and text color strings.
 */
public class TextElement extends BaseModel {
    public String text;
    public String style;
    public String color;

    public String backgroundColor;
    public String textColor;
}
