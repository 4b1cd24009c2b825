/*
 * A BaseComponent carrying one product's listing data: text fields, stock flags, a seller Record,
 * an ImageSet badge, price, variant and offer lists, and titles. Nothing is initialised, so
 * references start null and booleans false.
 */
package catalog.product;

import app.ui.BaseComponent;

import app.product.model.ProductPriceDetail;

import app.catalog.CartItem;
import app.catalog.SavedItem;

import payload.Record;

import com.flipkart.rome.datatypes.response.product.Titles;

import java.util.List;

public class ProductListing extends BaseComponent {

    public String brand;
    public String sku;
    public String name;
    public String description;
    public String imageUrl;
    public String url;
    public @Deprecated boolean legacy;

    public boolean inStock;
    public boolean available;

    public String category;
    public Record seller;
    public ImageSet badge;
    public String subtitle;
    public ProductPriceDetail price;

    public List<SavedItem> variants;
    public List<CartItem> offers;

    public Titles titles;

}
