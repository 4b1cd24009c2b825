package app.model.product;

import java.io.Serializable;

/**
 * Model read and written by OfferTagAdapter.
 */
public class OfferTag implements Serializable {
    public String tag;
}
