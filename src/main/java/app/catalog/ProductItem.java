/*
 * Describes a product listing: title, stock and availability flags, unit price attributes, a
 * seller collection, an offer date range, option links, counts, six image links, discount and
 * wishlist state. count is a primitive int that defaults to zero, while quantity, discount and
 * wishlisted are boxed and can be null.
 */
package app.catalog;

import com.flipkart.rome.datatypes.response.product.PricePerUnitAttributes;

import java.util.List;

import models.DateRange;
import app.model8.Link;
import app.model4.BaseModel;

public class ProductItem extends BaseModel {
    public String title;

    public boolean inStock;

    public PricePerUnitAttributes pricePerUnit;

    public ItemCollection sellerInfo;

    public DateRange offer;

    public List<Link> options;

    public int count;

    public Integer quantity;

    public boolean available;

    public Link primaryImage;

    public Link secondaryImage;

    public Link thumbnail;

    public Link zoomImage;

    public Link largeImage;

    public Link smallImage;

    public Integer discount;

    public Boolean wishlisted;
}
