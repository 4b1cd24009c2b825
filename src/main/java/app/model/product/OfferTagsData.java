package app.model.product;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by OfferTagsDataAdapter.
 */
public class OfferTagsData implements Serializable {
    public List<OfferTag> offerTags;
}
