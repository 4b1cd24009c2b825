/*
 * Describes one reward item: a type tag, an image, title and subtitle callouts, and its offer
 * details and pricing, held as the OfferInfo and PriceInfo models.
 */
package lockin;

import app.ui.CalloutData;
import app.ui.ImageComponent;
import java.io.Serializable;
import lockin.OfferInfo;
import lockin.PriceInfo;

/**
 * Model read and written by LockinItemAdapter.
 */
public class LockinItem implements Serializable {
    public String type;
    public ImageComponent rewardImage;
    public CalloutData itemTitle;
    public CalloutData itemSubtitle;
    public OfferInfo offerInfo;
    public PriceInfo pricing;
}
