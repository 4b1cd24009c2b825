package lockin;

import app.ui.CalloutData;
import java.io.Serializable;

/**
 * Model read and written by PriceInfoAdapter.
 */
public class PriceInfo implements Serializable {
    public CalloutData finalPrice;
    public CalloutData originalPrice;
    public CalloutData discount;
    public boolean strikeOffOriginalPrice;
}
