/*
 * Button model with text, image, deepLink and action; visible and disabled are boxed Boolean, so
 * null stays distinct from false.
 */
package app.ui;

public class ButtonData extends BaseComponent {
    public String title;
    public String subtitle;
    public String label;
    public ImageComponent image;
    public String deepLink;
    public String action;
    public Boolean visible;

    public String subTitle;
    public String actualTitle;
    public String disabledTitle;
    public String buttonViewType;
    public Boolean disabled;
}
