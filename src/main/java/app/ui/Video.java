/*
 * Video model with url and id strings, thumbnail and poster images, a view type, and nullable
 * autoplay and showPlayButton flags.
 */
package app.ui;

public class Video extends BaseComponent {
    public String url;
    public String thumbnail;
    public ImageComponent poster;
    public String title;
    public Boolean autoplay;

    public String videoUrl;
    public String videoId;
    public ImageComponent thumbnailImage;
    public String videoViewType;
    public Boolean showPlayButton;
}
