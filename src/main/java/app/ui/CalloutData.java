/*
 * Callout text model with boxed sizes and line count, a Style and fallback text.
 */
package app.ui;

import app.model4.TextStyle;

public class CalloutData extends NewVersionComponentData {
    public String text;
    public Integer width;
    public Integer height;
    public Style style;

    public Integer noOfLines;
    public String textColor;
    public Integer textSize;
    public String fallbackText;
    /**
     * The explicit import binds this to app.model4.TextStyle, not the TextStyle class in this
     * package.
     */
    public TextStyle textStyle;
}
