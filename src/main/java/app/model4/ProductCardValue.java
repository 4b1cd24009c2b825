/*
 * Product card view data built on PageData: sponsored items, product metadata, images, pricing,
 * buyability, flags, specs, swatches, snippets, ad info and cart actions. Most nested parts sit in
 * a ValueWrapper or a plain list and are null until assigned. Boolean flags such as fAssured,
 * wishlist, compare and adProductCard are boxed, so null is distinct from false.
 */
package app.model4;

import app.catalog.SponsoredItem;

import wrapper.ValueWrapper;

import java.util.List;

import page.model.PageData;
import app.catalog.ItemCollection;
import buy.Buyability;
import data.settings.SettingsEntry;
import emi.EmiInfo;
import exchange.ExchangeInfo;
import grade.Grade;
import models.AdInfo;
import page.model.KeyValuePair;
import page.model.LabelList;
import page.model.LabelValuePair;
import resellermodel.ProductCommission;
import swatches.Swatch;

public class ProductCardValue extends PageData {
    public List<ValueWrapper<SponsoredItem>> sponsoredItems;

    public String type;
    public LabelValuePair productMeta;
    public List<KeyValuePair> images;
    public SettingsEntry pricing;
    public Buyability buyability;
    public ValueWrapper<Action> similarProductsAction;
    public Boolean fAssured;
    public Boolean wishlist;
    /**
     * The Boolean sits inside a GenericHolder, which also carries a key and a shared data key.
     */
    public GenericHolder<Boolean> collectionState;
    public Boolean compare;
    public List<String> saleTags;
    public List<String> minKeySpecs;
    public List<String> keySpecs;
    public String exclusiveTag;
    public String productTag;
    public String productBrand;
    public EmiInfo emiInfo;
    public ExchangeInfo exchangeInfo;
    public ValueWrapper<Swatch> imageSwatch;
    public ValueWrapper<Swatch> textSwatch;
    /**
     * snippets and offerSnippets hold bare ItemCollection entries, while the two renderable lists
     * hold the same type wrapped.
     */
    public List<ItemCollection> snippets;
    public AdInfo adInfo;
    public Boolean adProductCard;
    public List<ItemCollection> offerSnippets;
    public List<ValueWrapper<ItemCollection>> renderableSnippets;
    public List<ValueWrapper<ItemCollection>> renderableOfferSnippets;
    public ValueWrapper<ButtonData2> badgeValue;
    public ProductCommission productCommission;
    public Grade grade;
    public Integer numberOfLines;
    public LabelList offerTagsData;
    public ItemCollection urgency;
    public AmountTextData couponInfoValue;
    public ValueWrapper<SponsoredItem> addToCartTeenyAction;
    /**
     * The add action wraps a SponsoredItem, but this remove action wraps a Page.
     */
    public ValueWrapper<Page> removeFromCartTeenyAction;
    public List<ValueWrapper<SponsoredItem>> productAction;
    public List<String> pricingAid;
}
