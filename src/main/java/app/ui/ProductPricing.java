/*
 * Extends ProductPriceDetail with discount figures, Price objects, per-unit attributes, price
 * tags, nested content and a selection flag.
 */
package app.ui;

import app.product.model.ProductPriceDetail;
import app.cart.model.TextPair;
import app.product.model.ProductContentData;
import app.product.model.ProductExtendedContent;
import com.flipkart.rome.datatypes.response.product.Price;
import com.flipkart.rome.datatypes.response.product.PricePerUnitAttributes;
import java.util.List;
import wrapper.ValueWrapper;

public class ProductPricing extends ProductPriceDetail {
    public int count;

    /**
     * totalDiscount and discountAmount are Integer and null when unset, while totalDiscountInRupee
     * and count are ints that read 0.
     */
    public Integer totalDiscount;
    public Price extraDiscount;
    public Integer discountAmount;
    public boolean showDiscountAsAmount;
    public Price deliveryCharge;
    public PricePerUnitAttributes pricePerUnit;
    public List<TextPair> priceTags;
    public ValueWrapper<NewVersionComponentData> knowMore;
    public String finalSavingsText;
    public ProductContentData plusPriceInfo;
    public List<ProductExtendedContent> priceDescriptions;
    public String title;
    public String listingPriceType;
    public int totalDiscountInRupee;
    /**
     * selected is a Boolean, so it can be null as well as true or false.
     */
    public Boolean selected;
}
