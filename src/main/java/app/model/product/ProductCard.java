/*
 * One product card, held as public fields only: identity, titles, images, pricing, rating, offers,
 * tags, swatches, snippets, ad data and the actions the card offers. Several flags are boxed
 * Booleans, so null can stand apart from false. Many parts come wrapped in ValueWrapper. Snippets
 * appear twice, once as plain lists and once as wrapped renderable lists.
 */
package app.model.product;

import app.cart.model.ActionInfo;
import app.cart.model.TextPair;
import app.dto2.UserSession;
import app.model.settings.ServiceConfig;
import app.product.model.ProductBaseWidget;
import app.product.model.ProductContentData;
import productdata.ProductCardTag;
import app.response2.ResponseWrapper;
import spotlightv4.SpotlightContext;
import swatchmodel.SwatchAttribute;
import app.tag.TagInfo;
import app.ui.ButtonData;
import app.ui.CalloutData;
import app.ui.ImageComponent;
import app.ui.SharedData;
import app.ui.TargetRecord;
import wrapper.ValueWrapper;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.product.Titles;
import java.io.Serializable;
import model.ProductId;
import model.ProductImage;
import java.util.List;
import model.item.ItemDetail;
import varys.counter.CountData;

/**
 * Model read and written by ProductCardAdapter.
 */
public class ProductCard implements Serializable {
    public String type;
    public ProductId productMeta;
    public Titles titles;
    public String productTag;
    public List<ProductImage> images;
    public ServiceConfig pricing;
    public RatingValue rating;
    public ValueWrapper<CalloutData> similarProductsAction;
    public UserSession buyability;
    /**
     * fAssured, wishlist, compare and adProductCard are boxed, so reading them into a primitive
     * boolean throws NullPointerException when they are null.
     */
    public Boolean fAssured;
    public Boolean wishlist;
    public SharedData<Boolean> collectionState;
    public Boolean compare;
    public OfferTagsData offerTagsData;
    public List<String> pricingAid;
    public List<String> saleTags;
    public List<String> keySpecs;
    public List<String> minKeySpecs;
    public String exclusiveTag;
    public String productBrand;
    public ItemDetail emiInfo;
    public CountData exchangeInfo;
    public List<TextPair> tags;
    public ValueWrapper<SwatchAttribute> imageSwatch;
    public ValueWrapper<SwatchAttribute> textSwatch;
    /**
     * snippets and offerSnippets hold raw ProductContentData, while the renderable lists hold the
     * same type wrapped. The pairs are separate fields and nothing here keeps them in step.
     */
    public List<ProductContentData> snippets;
    public ActionInfo adInfo;
    public Boolean adProductCard;
    public List<ProductContentData> offerSnippets;
    public List<ValueWrapper<ProductContentData>> renderableSnippets;
    public List<ValueWrapper<ProductContentData>> renderableOfferSnippets;
    public ValueWrapper<SpotlightContext> spotlight;
    public ValueWrapper<ButtonData> badgeValue;
    public ResponseWrapper productCommission;
    public TagInfo grade;
    /**
     * Boxed Integer, so it may be null rather than zero.
     */
    public Integer numberOfLines;
    public ProductContentData urgency;
    public TargetRecord couponInfoValue;
    public ValueWrapper<ProductBaseWidget> addToCartTeenyAction;
    public ValueWrapper<ImageComponent> removeFromCartTeenyAction;
    public ValueWrapper<ProductBaseWidget> productAction;
    public List<ValueWrapper<ButtonData>> actionButtons;
    public List<ProductCardTag> productCardTagDetails;
}
