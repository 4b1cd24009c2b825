/*
 * Plain data model extending ProductCard with availability, rating, price, stock, seller,
 * descriptive text, media, review and analytics fields. All fields are public, and the class has
 * no logic of its own.
 */
package productmodels;

import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;

import app.serviceability.Availability;
import app.serviceability.Serviceability;

import java.util.List;

import app.model4.Page;

import app.catalog.PriceInfo;
import app.catalog.ProductDetail;
import app.catalog.Reference;

import app.model.account.AccountInfo;
import app.grade.Grade;
import app.offers.AdInfo;
import app.seller.Buyability;
import app.spotlight.Spotlight;
import app.tags.OfferTag;
import app.tags.ProductCardTag;

public class ProductDetails extends ProductCard {
    /**
     * A boxed Boolean, so null means unset, unlike the primitive hasOffer, which defaults to
     * false.
     */
    public Boolean isAvailable;
    public AdInfo actionInfo;
    public RatingValue ratingValue;
    public String sku;
    /**
     * Flags live in a separate ProductFlags object and stay null until one is assigned.
     */
    public ProductFlags flags;
    public ProductDetail rating;
    public List<String> labels;
    public Availability offerBlock;
    public PriceInfo priceBlock;
    public Serviceability stockInfo;
    public Buyability sellerInfo;
    public String description;
    public List<String> warnings;
    public String footnote;
    public List<String> tags;
    public Page imageBlock;
    public List<String> highlights;
    /**
     * Each element is a ReviewEntry, which carries review text, the author and an action.
     */
    public List<ReviewEntry> reviews;
    public String color;
    public String size;
    public List<OfferTag> specs;
    public String productUrl;
    public AccountInfo shippingInfo;
    public List<ProductCardTag> media;
    public String heading;
    public Spotlight ctaInfo;
    public String subheading;
    public String brand;
    public Reference layout;
    public Grade recommendations;
    public AnalyticsData analytics;
    public String categoryId;
    public String model;
    public String seller;
    public boolean hasOffer;
}
