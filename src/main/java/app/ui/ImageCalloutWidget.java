/*
 * Pairs one ImageComponent with one CalloutData.
 */
package app.ui;

public class ImageCalloutWidget extends BaseComponent {
    public ImageComponent image;
    public CalloutData callout;
}
