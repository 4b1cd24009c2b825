/*
 * Serializable media entry with title, caption, type, URL, id and owning group.
 */
package app.media;

import java.io.Serializable;

public class MediaItem implements Serializable {
    public String mediaTitle;
    public String mediaCaption;
    public String mediaType;
    public String mediaUrl;
    public MediaGroup group;
    public Long mediaId;
}
