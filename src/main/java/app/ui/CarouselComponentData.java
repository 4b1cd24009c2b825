/*
 * One carousel entry with image, title, subtitle, link and callout text with its color.
 */
package app.ui;

public class CarouselComponentData extends BaseComponent {
    public ImageComponent image;
    public String title;
    public String subtitle;
    public String link;

    public String calloutTextColor;
    public String callout;
}
