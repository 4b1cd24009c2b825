/*
 * Serializable group holding a list of ProductVariant entries, an id, a name, a badge, one
 * FilterOption and a CartContext stored as metadata.
 */
package app.model.product2;

import cartrequest.CartContext;

import java.io.Serializable;
import java.util.List;

public class ProductGroup implements Serializable {
    public String id;
    public String name;
    public ProductBadge badge;
    public FilterOption filter;
    public CartContext metadata;
    public List<ProductVariant> variants;
}
