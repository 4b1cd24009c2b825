package lockin;

import app.ui.CalloutData;
import app.ui.ImageComponent;
import java.io.Serializable;
import model.OfferInfo;
import model.PriceInfo;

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
