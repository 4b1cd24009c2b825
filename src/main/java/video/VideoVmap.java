package video;

import java.io.Serializable;

/**
 * Model read and written by VmapAdapter.
 */
public class VideoVmap implements Serializable {
    public String vmap;
}
