/*
 * Review data extended with filters, pagination, sort order, a wrapped review list and pricing,
 * plus seller, delivery, urgency and offer messages, card tags, and brand, binding and vertical
 * texts.
 */
package app.product.model;

import wrapper.ValueWrapper;

import app.dto2.PriceInfo;

import java.util.List;
import app.response3.Envelope;
import app.tag.TagInfo;
import app.ui.TitleText;
import java.util.Map;
import productdata.ProductCardTag;

public class ProductReviewDetails extends ProductReviewData {
  public List<String> filters;
  public PriceInfo pagination;
  public ValueWrapper<ProductPriceDetail> reviewList;
  public String sortOrder;

    public String otherSellerLine;
    public String subTitle;
    public List<String> pricingAid;
    public String offerExpiryMessage;
    public PriceInfo deliveryMessage;
    public String exclusiveTag;
    public List<ProductCardTag> productCardTagDetails;
    public Map<String, String> authorUrl;
    public String productExpiry;
    /**
     * Separate from the inherited reviewTitle; setting one leaves the other untouched.
     */
    public String title;
    /**
     * Boxed, so null means no count was given; it is separate from the inherited helpfulCount.
     */
    public Integer reviewCount;
    public Envelope spotlight;
    public ProductPriceData urgency;
    public TagInfo grade;
    public String vertical;
    public String urgencyMessage;
    public String asmMessage;
    public String productBrand;
    public boolean flipkartAdvantage;
    public String binding;
    public ValueWrapper<TitleText> newVersionInfo;
    /**
     * Holds the same wrapped type as reviewList but is a separate field.
     */
    public ValueWrapper<ProductPriceDetail> pricing;
    public String offerTitle;
}
