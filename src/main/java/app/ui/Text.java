/*
 * Value string with an image, a position and two CalloutData fields.
 */
package app.ui;

public class Text extends BaseComponent {
    public String value;
    public ImageComponent image;
    public CalloutData callout;

    public CalloutData text;
    public String position;
}  //Text
