/*
 * Display action data extending CountData with a deep link, size, style and text settings; the
 * boxed numbers stay null when unset.
 */
package app.model4;

public class Action extends CountData {
    public String deepLink;
    public Integer width;
    public Integer height;
    public TextStyle style;

    public String textColor;
    public Integer textSize;
    public Integer noOfLines;
}
