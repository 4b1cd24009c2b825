package lockin;

import app.ui.CalloutData;
import app.ui.RangeRecord;
import java.io.Serializable;

/**
 * Model read and written by OfferInfoAdapter.
 */
public class OfferInfo implements Serializable {
    public CalloutData specialOfferTag;
    public CalloutData callout;
    public RangeRecord coinInfo;
}
