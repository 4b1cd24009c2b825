package productdata;

import app.cart.model.NumericInfo;
import java.io.Serializable;

/**
 * Model read and written by OfferAdapter.
 */
public class OfferTag implements Serializable {
    public String offerTag;
    public NumericInfo detailTag;
    public String offerType;
}
