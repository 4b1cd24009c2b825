/*
 * Media entry with kind, url, alt text, caption, images, id and aspect ratio. autoplay, loop,
 * muted and enableUserInteraction are primitives that default to false.
 */
package app.model4;

public class MediaModel extends BaseModel {
    public String kind;
    public String url;
    public String alt;
    public String caption;
    public Page image;

    public boolean autoplay;
    public boolean loop;
    public boolean muted;

    public String id;
    public String whitelistingIdentifier;
    public String aspectRatio;
    public Page thumbnailImage;
    public boolean enableUserInteraction;
}
