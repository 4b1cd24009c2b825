/*
 * Pairs an ImageComponent with title and subtitle strings.
 */
package app.ui;

public class ImageTextBlock extends BaseComponent {
    public ImageComponent image;
    public String title, subtitle;
}
