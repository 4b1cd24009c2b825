/*
 * Holds a product card's data: its id meta, titles, images, pricing, rating, buyability, swatches,
 * tags, snippets, offers, ad info, commission, grade and the wrapped add-to-cart and
 * remove-from-cart actions. It adds no logic to BaseComponent. Several lists and wrappers are
 * declared raw, so their element type is not fixed by this class.
 */
package model;

import app.cart.model.ActionInfo;
import app.dto2.UserSession;
import app.model.settings.ServiceConfig;
import app.product.model.ProductContentData;
import app.response2.ResponseWrapper;
import app.tag.TagInfo;
import app.ui.SharedData;
import app.ui.TargetRecord;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.product.Titles;
import app.model.product.OfferTagsData;
import java.io.Serializable;
import java.util.List;
import model.item.ItemDetail;
import wrapper.ValueWrapper;
import varys.counter.CountData;

/**
 * Model read and written by ProductCardTypeAdapter.
 */
public class PmuCardData extends app.ui.BaseComponent implements Serializable {
    public ProductId productMeta;
    public Titles titles;
    public List<ProductImage> images;
    public ServiceConfig pricing;
    public RatingValue rating;
    public UserSession buyability;
    /**
     * Raw ValueWrapper with no type argument, like imageSwatch, textSwatch, spotlight, badgeValue
     * and the two teeny cart actions, so a reader must cast its payload.
     */
    public ValueWrapper similarProductsAction;
    /**
     * The boxed Booleans here (fAssured, wishlist, compare and adProductCard) can be null as well
     * as true or false.
     */
    public Boolean fAssured;
    public Boolean wishlist;
    public SharedData collectionState;
    public Boolean compare;
    public OfferTagsData offerTagsData;
    /**
     * Raw List, so no element type is checked here. Readers cast each element, and saleTags,
     * minKeySpecs, tags and the snippet lists work the same way.
     */
    public List pricingAid;
    public List saleTags;
    /**
     * Unlike the raw lists around it, this one is typed to hold strings.
     */
    public List<String> keySpecs;
    public List minKeySpecs;
    public String exclusiveTag;
    public String productBrand;
    public ItemDetail emiInfo;
    public CountData exchangeInfo;
    public List tags;
    public ValueWrapper imageSwatch;
    public ValueWrapper textSwatch;
    public ProductContentData urgency;
    public List snippets;
    public ActionInfo adInfo;
    public Boolean adProductCard;
    public List offerSnippets;
    public List renderableSnippets;
    public List renderableOfferSnippets;
    public ValueWrapper spotlight;
    public ValueWrapper badgeValue;
    public ResponseWrapper productCommission;
    public TagInfo grade;
    /**
     * Boxed, so it can be null instead of 0.
     */
    public Integer numberOfLines;
    public TargetRecord couponInfoValue;
    public ValueWrapper addToCartTeenyAction;
    public ValueWrapper removeFromCartTeenyAction;
    public String productTag;
    /** Prices of a card the app builds itself (recently viewed); the server sends pricing. */
    public app.pricing.PriceInfo price;
}
