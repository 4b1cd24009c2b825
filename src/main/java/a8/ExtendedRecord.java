package a8;

import Z7.MediaItem;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by CertificationAdapter.
 */
public class ExtendedRecord implements Serializable {
    public String type;
    public List<MediaItem> media;
    public String label;
    public String notes;
}
