package Z7;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by MediaBlockAdapter.
 */
public class MediaBlock implements Serializable {
    public String type;
    public List<MediaItem> media;
    public String text;
    public String clickableText;
}
