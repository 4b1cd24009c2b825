/*
 * Media item with url, mimeType, images and primitive autoplay, muted, loop and interaction flags
 * that read false unless set.
 */
package app.ui;

public class MediaValue extends BaseComponent {
    public String title;
    public String url;
    public String mimeType;
    public String caption;
    public ImageComponent image;
    public boolean autoplay;
    public boolean muted;
    public boolean loop;

    public String id;
    public String whitelistingIdentifier;
    public String aspectRatio;
    public ImageComponent thumbnailImage;
    public boolean enableUserInteraction;
}
