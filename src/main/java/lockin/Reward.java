package lockin;

import app.ui.DetailedRecord;
import app.ui.ImageComponent;
import java.io.Serializable;

/**
 * Model read and written by LockinCountAdapter.
 */
public class Reward implements Serializable {
    public String type;
    public String title;
    public DetailedRecord count;
    public ImageComponent image;
}
