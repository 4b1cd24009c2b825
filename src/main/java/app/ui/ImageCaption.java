/*
 * Pairs one ImageComponent with a caption string.
 */
package app.ui;

public class ImageCaption extends BaseComponent {
    public ImageComponent image;
    public String caption;
}
