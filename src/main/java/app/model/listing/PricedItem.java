package app.model.listing;

import com.flipkart.rome.datatypes.response.product.Price;

import java.io.Serializable;

/**
 * Serializable item holding an id, a name and a Price.
 */
public class PricedItem implements Serializable {
    public String id;
    public String name;
    public Price price;
}
