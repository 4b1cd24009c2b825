/*
 * Border styling model with color, style and width fields, plus a background color.
 */
package app.model4;

public class BorderStyle extends BaseModel {
    public String color;
    public String style;
    public Integer width;

    public String borderColor;
    public Integer borderWidth;
    public String backgroundColor;
}
