package app.tracking;

import java.io.Serializable;

/**
 * Serializable record of a count, zero by default, with a title and subtitle.
 */
public class TrackedItem implements Serializable {
    public int count;
    public String title;
    public String subtitle;
}
