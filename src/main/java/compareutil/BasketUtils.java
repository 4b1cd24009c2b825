/*
 * Static helpers for the compare basket: one wraps a product id and listing id in a single-element
 * list, and the other collects the distinct product ids a basket holds.
 */
package compareutil;

import com.flipkart.mapi.model.component.data.renderables.ProductListingData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import comparison.Basket;
import comparison.ProductContext;

/**
 * Builds the product list of a compare-basket request and reads the product ids of a basket.
 */
public class BasketUtils {

    public static List<ProductContext> formProductContextList(String productId, String listingId) {
        ProductContext productContext = new ProductContext();
        productContext.productId = productId;
        productContext.listingId = listingId;
        List<ProductContext> productContexts = new ArrayList<>();
        productContexts.add(productContext);
        return productContexts;
    }

    public static Set<String> getPidsFromBasketResponse(Basket basket) {
        Set<String> pids = new HashSet<>();
        if (basket.products != null) {
            for (ProductListingData product : basket.products) {
                // Null entries and null ids are skipped, and the set drops duplicates. A null
                // products list yields an empty set, but basket itself must not be null.
                if (product != null && product.id != null) pids.add(product.id);
            }
        }
        return pids;
    }
}
