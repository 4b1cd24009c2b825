package comparison;

import java.io.Serializable;

/**
 * Model read and written by ProductContextTypeAdapter.
 */
public class ProductContext implements Serializable {
    public String productId;
    public String listingId;
}
