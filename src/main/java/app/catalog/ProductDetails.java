/*
 * Extends BaseComponent with the fields of one product card: text, a wrapped hero image and
 * banner, widget sections, identifiers and URLs, pricing, rating and EMI data, availability,
 * serviceability and buyability records, ad context and flags, offer and card tags, key specs and
 * grading. No field is initialized here, so every reference is null and conditionCallout is false
 * until set.
 */
package app.catalog;

import java.util.List;

import app.model.widget.WidgetGroup;
import app.ui.BaseComponent;
import app.model4.EmojiData;
import app.model4.MediaModel;
import wrapper.ValueWrapper;
import app.cart.model.ActionInfo;
import app.data.collections.ItemGroup;
import app.dto2.Token;
import app.dto2.UserSession;
import app.model.transfer.TransferRecord;
import app.model2.KeyValueRecord;
import app.product.model.ProductPriceDetail;
import app.product.model.ProductPriceInfoData;
import app.product.model.ProductTokenData;
import app.response3.Envelope;
import app.tag.TagInfo;
import app.ui.ImageComponent;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.Titles;
import productdata.OfferTag;
import productdata.ProductCardTag;

public class ProductDetails extends BaseComponent {
    public String title;

    public String brand;

    public String subtitle;

    public String description;

    public ValueWrapper<MediaModel> heroImage;

    public ValueWrapper<EmojiData> banner;

    public List<String> tags;

    public String footer;

    public List<ValueWrapper<WidgetGroup>> sections;

    public String id;
    public String listingId;
    public Titles titles;
    public ItemGroup media;
    public String itemId;
    public String vertical;
    public AnalyticsData analyticsData;
    public String offerTitle;
    /**
     * An icon component shown with offerTitle; both are independent fields and either may be null.
     */
    public ImageComponent offerTitleIcon;
    public String smartUrl;
    public String baseUrl;
    public ProductPriceDetail pricing;
    public RatingValue rating;
    public ProductPriceInfoData emiInfo;
    public TransferRecord availability;
    public Token serviceability;
    public UserSession buyability;
    public KeyValueRecord adContext;
    /**
     * ProductFlags has no import, so it comes from this package and is a different type from
     * Flags.
     */
    public ProductFlags flags;
    public ActionInfo adInfo;
    /**
     * Boxed Boolean, so it can be null as well as true or false, unlike the primitive
     * conditionCallout.
     */
    public Boolean adProductCard;
    public List<OfferTag> offerTags;
    public List<String> keySpecs;
    public String latestVersion;
    public String latestVersionUrl;
    public String warrantySummary;
    public String primarySaleTag;
    /**
     * CartItem has no import, so it is resolved from this package.
     */
    public List<CartItem> offerSummaries;
    /**
     * Kept as its own list; nothing here derives it from keySpecs or keeps the two lists in step.
     */
    public List<String> minKeySpecs;
    public List<String> pricingAid;
    public boolean conditionCallout;
    public List<ProductCardTag> productCardTagDetails;
    public String exclusiveTag;
    public String productBrand;
    public Envelope spotlight;
    public ProductTokenData subtitleValue;
    public TagInfo grade;
    public String productTag;
}
