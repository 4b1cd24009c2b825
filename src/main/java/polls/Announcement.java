package polls;

import app.model4.AnnouncementValue;
import app.ui.ImageComponent;
import java.io.Serializable;

/**
 * Model read and written by AnnouncementAdapter.
 */
public class Announcement implements Serializable {
    public String type;
    public ImageComponent image;
    public AnnouncementValue announcementValue;
}
