/*
 * One carousel slot: link URL, spotLight, texts, image, price and tracking; Carousel keeps these
 * in itemList.
 */
package pulldown;

import java.io.Serializable;
import app.model8.Tracking;

/**
 * Model read and written by SlotItemTypeAdapter.
 */
public class SlotItem implements Serializable {
    public String url;
    public String spotLight;
    public String title;
    public String subtitle;
    public Tracking tracking;
    public Price price;
    public String image;
}
