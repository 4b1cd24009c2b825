/*
 * Text string with a Style and an ImageComponent, used by NotifyButtonData, FooterData and others.
 */
package app.ui;

public class TitleText extends BaseComponent {
    public Style style;
    public ImageComponent image;
    public String text;
}
