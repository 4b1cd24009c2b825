/*
 * Data holder extending CartItem that carries the parts of a price or offer summary: amount,
 * discount and price callouts, min, max and discount prices, currency and style identifiers,
 * coupon tag, expiry date and time, exclusive-deal claim info, a wrapped CTA and chevron
 * navigation. It has no behaviour of its own, and every field is public and nullable, left null
 * when unset.
 */
package app.price;

import app.catalog.CartItem;
import app.product.model.ProductContentData;
import app.product.model.ProductIdentifier;
import app.ui.CalloutData;
import app.cart.model.NavigationData;
import lockin.ClaimInfo;
import wrapper.ValueWrapper;

public class PriceSummary extends CartItem {
    public CalloutData amount;
    public ProductContentData minPrice;
    public ProductContentData maxPrice;
    public Long timestamp;
    public ProductContentData discountPrice;
    public ProductIdentifier currency;

    public String iconUrl;
    public ProductContentData couponTag;
    public CalloutData discount;
    public ProductContentData expiryDate;
    public NavigationData chevronAction;
    public ProductContentData newTitle;
    public ClaimInfo exclusiveDealsClaim;
    public ProductIdentifier style;
    public CalloutData offerBucket;
    public ValueWrapper<ProductContentData> cta;
    public String title;
    public CalloutData price;
    public Long expiryTime;
    public ProductContentData subTitle;
}
