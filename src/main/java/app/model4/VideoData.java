package app.model4;

/**
 * Video with URLs, an id, a poster, a title, thumbnails and a view type; autoplay and
 * showPlayButton are boxed, so null means unset.
 */
public class VideoData extends BaseModel {
    public String url;
    public String poster;
    public String title;
    public Page thumbnail;
    public Boolean autoplay;

    public String videoUrl;
    public String videoId;
    public Page thumbnailImage;
    public String videoViewType;
    public Boolean showPlayButton;
}
