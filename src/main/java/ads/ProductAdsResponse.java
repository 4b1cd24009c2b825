package ads;

import java.io.Serializable;

/**
 * Value the ProductDiscoveryResponse, ProductDiscoveryResponseTypeAdapter adapters carry under one of its keys.
 */
public class ProductAdsResponse implements Serializable {
}
