package Z7;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by MediaGroupAdapter.
 */
public class MediaGroup implements Serializable {
    public String type;
    public List<MediaItem> media;
}
