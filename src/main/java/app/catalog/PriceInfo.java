/*
 * Pairs a Price with a list of Discount values; the list is null, not empty, until assigned.
 */
package app.catalog;

import java.util.List;

import app.discount.Discount;
import app.model4.BaseModel;
import com.flipkart.rome.datatypes.response.product.Price;

public class PriceInfo extends BaseModel {
    public Price price;

    public List<Discount> discounts;
}
