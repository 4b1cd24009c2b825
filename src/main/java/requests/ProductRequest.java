/*
 * Identifies one product by product and listing id, with its price, a priced bundle-offer context
 * and whether swatches are wanted.
 */
package requests;

import app.model.listing.PricedItem;
import com.flipkart.rome.datatypes.response.product.Price;
import java.io.Serializable;

/**
 * Model read and written by ProductRequestAdapter.
 */
public class ProductRequest implements Serializable {
    public String productId;
    public String listingId;
    public Price price;
    public PricedItem bundleOfferContext;
    /**
     * Primitive, so it defaults to false.
     */
    public boolean swatchRequired;
}
