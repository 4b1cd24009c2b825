package pulldown;

import java.io.Serializable;
import app.model8.Tracking;

/**
 * Model read and written by LinkTypeAdapter.
 */
public class Link implements Serializable {
    public String url;
    public Tracking tracking;
}
