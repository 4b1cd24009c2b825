package media;

import java.io.Serializable;
import java.util.List;

/**
 * A media item of a record: the image ids of its thumbnails, the first one shown.
 */
public class MediaItem implements Serializable {
    public List<String> thumbnailIds;
}
