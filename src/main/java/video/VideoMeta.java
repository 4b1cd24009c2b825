package video;

import java.io.Serializable;
import java.util.Map;

/**
 * Model read and written by MetaAdapter.
 */
public class VideoMeta implements Serializable {
    public Map<String, Object> meta;
}
