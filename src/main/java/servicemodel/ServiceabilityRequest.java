package servicemodel;

import com.flipkart.mapi.model.models.LocationContext;
import java.io.Serializable;
import java.util.Collections;

/**
 * Model read and written by ServiceabilityRequestTypeAdapter.
 */
public class ServiceabilityRequest implements Serializable {
    public Marketplace requestContext;
    public LocationContext locationContext;

    public ServiceabilityRequest() {
    }

    /**
     * Asks about one product at one pincode in the given marketplace.
     */
    public ServiceabilityRequest(String productId, long pincode, String marketplace) {
        Product product = new Product();
        product.productId = productId;
        requestContext = new Marketplace();
        requestContext.products = Collections.singletonList(product);
        requestContext.marketplace = marketplace;
        locationContext = new LocationContext(pincode);
    }
}
