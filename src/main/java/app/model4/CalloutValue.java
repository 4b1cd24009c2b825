/*
 * Callout with an icon, an image, a title, text, a link, a callout string and its text color.
 */
package app.model4;

public class CalloutValue extends BaseModel {
    public Page icon;
    public String title;
    public String text;
    public String link;

    public Page image;
    public String calloutTextColor;
    public String callout;
}
