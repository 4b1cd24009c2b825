/*
 * Serializable holder of one basket's id, its product listings and a product count.
 */
package comparison;

import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by BasketTypeAdapter.
 */
public class Basket implements Serializable {
    public String basketId;
    public List<ProductListingData> products;
    /**
     * Not derived from products, and nothing here keeps the two in step.
     */
    public int productCount;
}
