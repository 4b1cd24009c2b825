package pulldown;

import java.io.Serializable;
import java.util.ArrayList;
import app.model8.Tracking;

/**
 * Model read and written by CarouselTypeAdapter.
 */
public class Carousel implements Serializable {
    public Integer gridType;
    public Tracking tracking;
    public ArrayList<SlotItem> itemList;
}
