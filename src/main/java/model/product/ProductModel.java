/*
 * Flat serializable record for one product: identity, titles, prices, stock and delivery flags,
 * offer texts, images and ranking. It has no behaviour, and every field is public and set or read
 * directly.
 */
package model.product;

import app.cart.model.ValueInfo;

import app.ui.ImageComponent;

import java.io.Serializable;
import java.util.Map;

public class ProductModel implements Serializable {
    public EmptyLayout badgeInfo;

    public String tagLine;

    public String productId;

    public String slug;

    public String sku;

    public String widgetId;

    /**
     * Boxed fields like this one start as null, so a missing value stays distinct from zero or
     * false. Unboxing a null one throws, so check it first.
     */
    public Float ratingScore;

    public Boolean discounted;

    public Boolean liked;

    public Boolean available;

    public String title;

    public Boolean installable;

    public ValueInfo breakupInfo;

    public Integer reviewCount;

    /**
     * SizeModel adds integer width and height to an image component. Both are 0 unless set.
     */
    public SizeModel dimensions;

    public Integer quantityLimit;

    public Integer maxQuantity;

    public String subtitle;

    public String promoText;

    public String priceText;

    public String quantityText;

    public Boolean inStock;

    public Boolean giftable;

    public String infoUrl;

    public String unitText;

    public String nameSlug;

    public Boolean exchangeable;

    public Boolean qualifies;

    public Boolean emiAvailable;

    public String slugFragment;

    public String vendorName;

    public String attributeText;

    public Boolean deliveryFree;

    public String nameText;

    public Boolean tagged;

    public Boolean warrantyAvailable;

    public String brandName;

    public Boolean offerApplied;

    public String unit;

    public Boolean isExpressDelivery;

    public ImageComponent promiseNote;

    /**
     * This is the only field with an initial value. An unset description is therefore an empty
     * string, not null.
     */
    public String description = "";

    public String offerUrl;

    public Integer rank;

    public Boolean kycRequired;

    public Boolean detailsVisible;

    public String groupId;

    public Boolean featured;

    /**
     * Prices are plain strings, so any arithmetic needs parsing first.
     */
    public String listPrice;

    public String sellingPrice;

    public Boolean hasOffers;

    public Boolean installRequired;

    public Integer comboLimit;

    public String trackingId;

    public Boolean hasWarranty;

    public String extraInfo;

    public Integer cartCount;

    public Boolean captionVisible;

    public Boolean hasHyperlink;

    public Integer maxCap;

    public String promotionImageUrl;

    public Boolean codAvailable;

    public Boolean cashbackOffered;

    public Integer discountPercentage;

    public String gameType;

    public Boolean brandConnect;

    public String offerText;

    public Integer offerCount;

    public String sellerName;

    public String imageUrl;

    public String deliveryDate;

    public String dataFetchSource;

    /**
     * Catch-all map for values without their own field. Its values are untyped and must be cast.
     * Java serialization of this object also needs the map and each value to be serializable.
     */
    public Map<String, Object> extras;

    public String pathUrl;

    public String zoneCode;

    public String zoneName;

    public String uri;

    public String extraNote;

    public String xLabel;

    public String yLabel;

    public String yNote;

    public Double zoomFactor;

    /**
     * The seller is a nested tag holding label, code, type and rank. sellerName and vendorName
     * above are plain strings.
     */
    public ProductTag seller;

    public Integer bundleCount;
    public String qualifier;
    public String rawTitle;
    public String warrantyText;
    public Integer fulfilmentCount;
    public String jumboTitle;
    public ImageComponent shippingInfo;
    public Integer borderBottomWidth;
    public Boolean unlimited;
    public String videoUrl;
    public String wishText;
    public Boolean cashOnDelivery;
    public Boolean expressDelivery;
    public Integer fragmentCount;
    public Boolean hidden;
    public Boolean joinable;
    public String keywordText;
    public String metaText;
    public String alternateText;
    public String brandLabel;
    public String galleryTitle;
    public String landingUrl;
    public Boolean mustSelect;
    public Integer reviewTotal;
    public Boolean returnable;
}
