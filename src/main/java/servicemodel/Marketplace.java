package servicemodel;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by MarketplaceTypeAdapter.
 */
public class Marketplace implements Serializable {
    public List<Product> products;
    public String marketplace;
}
