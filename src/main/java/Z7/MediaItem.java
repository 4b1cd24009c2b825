/*
 * Plain serializable holder for one media entry; width and height are boxed, so unset sizes stay
 * null, not 0.
 */
package Z7;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by MediaItemAdapter.
 */
public class MediaItem implements Serializable {
    public String mediaId;
    public String thumbnailUrl;
    public Integer width;
    public Integer height;
    public String text;
    public String type;
    public String mediaProvider;
    public List<String> urls;
}
