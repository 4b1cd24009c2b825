/*
 * Maps a ProductCardValue to and from a JSON object whose keys match its fields. The constructor
 * resolves every nested adapter from the Gson instance once and builds the list adapters by
 * wrapping element adapters; several of these are shared by fields of the same shape. write emits
 * the keys in a fixed order and passes optional nulls to nullValue. read takes keys in any order,
 * skips unknown ones and maps a non-object value to null. type, productMeta and titles are
 * required: write throws on reaching a null one, and read throws if any is missing once the object
 * has been consumed.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.flipkart.rome.datatypes.response.common.SearchResponseTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.ItemCollectionTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.KeyValuePairTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.LabelListTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.LabelValuePairTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.emi.EmiInfoTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.exchange.ExchangeInfoTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValueTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.reseller.ResellerTitleTypeAdapter;
import com.flipkart.rome.datatypes.response.product.BuyabilityTypeAdapter;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.flipkart.rome.datatypes.response.product.TitlesTypeAdapter;
import com.flipkart.rome.datatypes.response.product.productcard.SettingsEntryTypeAdapter;
import com.flipkart.rome.datatypes.response.product.zulu.GradeTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import buy.Buyability;
import app.catalog.ItemCollection;
import app.catalog.SponsoredItem;
import resellermodel.ProductCommission;
import emi.EmiInfo;
import exchange.ExchangeInfo;
import grade.Grade;
import models.AdInfo;
import app.model.account.Tag2;
import app.model4.Action;
import app.model4.AmountTextData;
import app.model4.ButtonData2;
import app.model4.GenericHolder;
import app.model4.Page;
import app.model4.ProductCardValue;
import page.model.KeyValuePair;
import page.model.LabelList;
import page.model.LabelValuePair;
import data.settings.SettingsEntry;
import spotlight.Spotlight;
import swatches.Swatch;
import adapters.GsonAdapters;
import wrapper.ValueWrapper;

public final class ProductCardAdapter extends TypeAdapter<ProductCardValue>{

    static {
        TypeToken.get(ProductCardValue.class);
    }

    private final TypeAdapter<LabelValuePair> productMetaAdapter;
    private final TypeAdapter<Titles> titlesAdapter;
    private final TypeAdapter<KeyValuePair> productImageAdapter;
    /**
     * List form of productImageAdapter, so each images element is read and written as a
     * KeyValuePair.
     */
    private final TypeAdapter<List<KeyValuePair>> imagesAdapter;
    private final TypeAdapter<SettingsEntry> pricingAdapter;
    private final TypeAdapter<RatingValue> ratingAdapter;
    private final TypeAdapter<Buyability> buyabilityAdapter;
    private final TypeAdapter<ValueWrapper<Action>> similarProductsActionAdapter;
    /**
     * collectionState is a GenericHolder<Boolean>, resolved through a parameterized token so Gson
     * sees the Boolean argument.
     */
    private final TypeAdapter<GenericHolder<Boolean>> collectionStateAdapter;
    private final TypeAdapter<LabelList> offerTagsDataAdapter;
    private final TypeAdapter<List<String>> stringListAdapter;
    private final TypeAdapter<EmiInfo> emiInfoAdapter;
    private final TypeAdapter<ExchangeInfo> exchangeInfoAdapter;
    private final TypeAdapter<Tag2> tagAdapter;
    private final TypeAdapter<List<Tag2>> tagsAdapter;
    /**
     * This one adapter handles both imageSwatch and textSwatch, so the two fields share a format.
     */
    private final TypeAdapter<ValueWrapper<Swatch>> swatchAdapter;
    /**
     * Used directly for the urgency field and also as the element adapter of snippetsAdapter, so a
     * snippet list element and urgency have the same ItemCollection shape.
     */
    private final TypeAdapter<ItemCollection> urgencyAdapter;
    /**
     * Shared by snippets and offerSnippets.
     */
    private final TypeAdapter<List<ItemCollection>> snippetsAdapter;
    private final TypeAdapter<AdInfo> adInfoAdapter;
    /**
     * Unlike the plain snippets, each element here is wrapped in ValueWrapper; this adapter exists
     * only to build renderableSnippetsAdapter.
     */
    private final TypeAdapter<ValueWrapper<ItemCollection>> snippetAdapter;
    /**
     * Shared by renderableSnippets and renderableOfferSnippets.
     */
    private final TypeAdapter<List<ValueWrapper<ItemCollection>>> renderableSnippetsAdapter;
    private final TypeAdapter<ValueWrapper<Spotlight>> spotlightAdapter;
    private final TypeAdapter<ValueWrapper<ButtonData2>> badgeValueAdapter;
    private final TypeAdapter<ProductCommission> productCommissionAdapter;
    private final TypeAdapter<Grade> gradeAdapter;
    private final TypeAdapter<AmountTextData> couponInfoValueAdapter;
    /**
     * Handles addToCartTeenyAction and is also the element adapter of productActionsAdapter.
     */
    private final TypeAdapter<ValueWrapper<SponsoredItem>> addToCartActionAdapter;
    /**
     * removeFromCartTeenyAction wraps a Page, not a SponsoredItem like the add-to-cart field, so
     * the two need separate adapters.
     */
    private final TypeAdapter<ValueWrapper<Page>> removeFromCartActionAdapter;
    private final TypeAdapter<List<ValueWrapper<SponsoredItem>>> productActionsAdapter;

    /**
     * Every nested adapter is resolved here once and stored in a final field, so read and write do
     * no lookups and reuse the same adapters on every call.
     */
    public ProductCardAdapter(Gson gson) {

        // Parameterized tokens name the full generic type, such as ValueWrapper<Action>, so Gson
        // looks up an adapter for the type with its argument and not for the raw class.
        TypeToken action = TypeToken.getParameterized(ValueWrapper.class, Action.class);
        TypeToken genericholderType = TypeToken.getParameterized(GenericHolder.class, Boolean.class);
        TypeToken swatch = TypeToken.getParameterized(ValueWrapper.class, Swatch.class);
        TypeToken itemCollection = TypeToken.getParameterized(ValueWrapper.class, ItemCollection.class);
        TypeToken spotlight = TypeToken.getParameterized(ValueWrapper.class, Spotlight.class);
        TypeToken valueWrapperButtonData2 = TypeToken.getParameterized(ValueWrapper.class, ButtonData2.class);

        TypeToken typeTokenSponsoredItem = TypeToken.getParameterized(ValueWrapper.class, SponsoredItem.class);

        TypeToken typeTokenPage = TypeToken.getParameterized(ValueWrapper.class, Page.class);

        this.productMetaAdapter = gson.getAdapter(LabelValuePairTypeAdapter.TYPE_TOKEN);
        this.titlesAdapter = gson.getAdapter(TitlesTypeAdapter.TYPE_TOKEN);
        this.productImageAdapter = gson.getAdapter(KeyValuePairTypeAdapter.TYPE_TOKEN);
        // The list adapters are created directly from an element adapter and a ListFactory rather
        // than fetched from Gson, so list elements follow exactly the element adapter's format.
        this.imagesAdapter = new GsonAdapters.CollectionAdapter<>(productImageAdapter, new GsonAdapters.ListFactory<>());
        this.pricingAdapter = gson.getAdapter(SettingsEntryTypeAdapter.TYPE_TOKEN);
        this.ratingAdapter = gson.getAdapter(RatingValueTypeAdapter.TYPE_TOKEN);
        this.buyabilityAdapter = gson.getAdapter(BuyabilityTypeAdapter.TYPE_TOKEN);
        this.similarProductsActionAdapter = gson.getAdapter(action);
        this.collectionStateAdapter = gson.getAdapter(genericholderType);
        this.offerTagsDataAdapter = gson.getAdapter(LabelListTypeAdapter.TYPE_TOKEN);
        // This one list adapter serves pricingAid, saleTags, keySpecs and minKeySpecs, with
        // TypeAdapters.STRING for each element.
        this.stringListAdapter = new GsonAdapters.CollectionAdapter<>(TypeAdapters.STRING, new GsonAdapters.ListFactory<>());
        this.emiInfoAdapter = gson.getAdapter(EmiInfoTypeAdapter.TYPE_TOKEN);
        this.exchangeInfoAdapter = gson.getAdapter(ExchangeInfoTypeAdapter.TYPE_TOKEN);
        // Tag2 is looked up by its class instead of a token constant; tagsAdapter below wraps it
        // for the tags list.
        this.tagAdapter = gson.getAdapter(Tag2.class);
        this.tagsAdapter = new GsonAdapters.CollectionAdapter<>(tagAdapter, new GsonAdapters.ListFactory<>());
        this.swatchAdapter = gson.getAdapter(swatch);
        this.urgencyAdapter = gson.getAdapter(ItemCollectionTypeAdapter.TYPE_TOKEN);
        this.snippetsAdapter = new GsonAdapters.CollectionAdapter<>(urgencyAdapter, new GsonAdapters.ListFactory<>());
        this.adInfoAdapter = gson.getAdapter(SearchResponseTypeAdapter.typeToken);
        this.snippetAdapter = gson.getAdapter(itemCollection);
        this.renderableSnippetsAdapter = new GsonAdapters.CollectionAdapter<>(snippetAdapter, new GsonAdapters.ListFactory<>());
        this.spotlightAdapter = gson.getAdapter(spotlight);
        this.badgeValueAdapter = gson.getAdapter(valueWrapperButtonData2);
        this.productCommissionAdapter = gson.getAdapter(ResellerTitleTypeAdapter.typeToken);
        this.gradeAdapter = gson.getAdapter(GradeTypeAdapter.TYPE_TOKEN);
        this.couponInfoValueAdapter = gson.getAdapter(AmountTextTypeAdapter.typeToken);
        this.addToCartActionAdapter = gson.getAdapter(typeTokenSponsoredItem);
        this.removeFromCartActionAdapter = gson.getAdapter(typeTokenPage);
        // Reuses addToCartActionAdapter, so each productAction element has the same shape as
        // addToCartTeenyAction.
        this.productActionsAdapter  = new GsonAdapters.CollectionAdapter<>(addToCartActionAdapter, new GsonAdapters.ListFactory<>());
    }

    @Override
    public void write(JsonWriter out, ProductCardValue value) throws IOException {

        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        // Required; the check runs after beginObject and the name, so a throw leaves an unfinished
        // object in out.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, value.type);

        out.name("productMeta");
        // Required; if it is null, type has already been written and the partial output must be
        // discarded.
        if (value.productMeta == null) {
            throw new IOException("productMeta cannot be null");
        }
        productMetaAdapter.write(out, value.productMeta);

        out.name("titles");
        // titles is the last required field; every field written after it is optional and goes to
        // nullValue when absent.
        if (value.titles == null) {
            throw new IOException("titles cannot be null");
        }
        titlesAdapter.write(out, value.titles);

        out.name("productTag");
        if (value.productTag != null) {
            TypeAdapters.STRING.write(out, value.productTag);
        } else {
            // On a JsonWriter with serializeNulls off, nullValue after a name drops the pair, so
            // optional null fields may be omitted from the output.
            out.nullValue();
        }

        out.name("images");
        if (value.images != null) {
            imagesAdapter.write(out, value.images);
        } else {
            out.nullValue();
        }

        out.name("pricing");
        if (value.pricing != null) {
            pricingAdapter.write(out, value.pricing);
        } else {
            out.nullValue();
        }

        out.name("rating");
        if (value.rating != null) {
            ratingAdapter.write(out, value.rating);
        } else {
            out.nullValue();
        }

        out.name("buyability");
        if (value.buyability != null) {
            buyabilityAdapter.write(out, value.buyability);
        } else {
            out.nullValue();
        }

        out.name("similarProductsAction");
        if (value.similarProductsAction != null) {
            similarProductsActionAdapter.write(out, value.similarProductsAction);
        } else {
            out.nullValue();
        }

        // fAssured, wishlist, compare and adProductCard all go through TypeAdapters.BOOLEAN.
        out.name("fAssured");
        if (value.fAssured != null) {
            TypeAdapters.BOOLEAN.write(out, value.fAssured);
        } else {
            out.nullValue();
        }

        out.name("wishlist");
        if (value.wishlist != null) {
            TypeAdapters.BOOLEAN.write(out, value.wishlist);
        } else {
            out.nullValue();
        }

        out.name("collectionState");
        if (value.collectionState != null) {
            collectionStateAdapter.write(out, value.collectionState);
        } else {
            out.nullValue();
        }

        out.name("compare");
        if (value.compare != null) {
            TypeAdapters.BOOLEAN.write(out, value.compare);
        } else {
            out.nullValue();
        }

        out.name("offerTagsData");
        if (value.offerTagsData != null) {
            offerTagsDataAdapter.write(out, value.offerTagsData);
        } else {
            out.nullValue();
        }

        out.name("pricingAid");
        // The four string-list fields below are written one after another, each as an array whose
        // elements go through TypeAdapters.STRING.
        if (value.pricingAid != null) {
            stringListAdapter.write(out, value.pricingAid);
        } else {
            out.nullValue();
        }


        out.name("saleTags");
        if (value.saleTags != null) {
            stringListAdapter.write(out, value.saleTags);
        } else {
            out.nullValue();
        }

        out.name("keySpecs");
        if (value.keySpecs != null) {
            stringListAdapter.write(out, value.keySpecs);
        } else {
            out.nullValue();
        }

        out.name("minKeySpecs");
        if (value.minKeySpecs != null) {
            stringListAdapter.write(out, value.minKeySpecs);
        } else {
            out.nullValue();
        }

        out.name("exclusiveTag");
        if (value.exclusiveTag != null) {
            TypeAdapters.STRING.write(out, value.exclusiveTag);
        } else {
            out.nullValue();
        }
        out.name("productBrand");
        if (value.productBrand != null) {
            TypeAdapters.STRING.write(out, value.productBrand);
        } else {
            out.nullValue();
        }


        out.name("emiInfo");
        if (value.emiInfo != null) {
            emiInfoAdapter.write(out, value.emiInfo);
        } else {
            out.nullValue();
        }

        out.name("exchangeInfo");
        if (value.exchangeInfo != null) {
            exchangeInfoAdapter.write(out, value.exchangeInfo);
        } else {
            out.nullValue();
        }

        out.name("tags");
        if (value.tags != null) {
            tagsAdapter.write(out, value.tags);
        } else {
            out.nullValue();
        }

        out.name("imageSwatch");
        if (value.imageSwatch != null) {
            // imageSwatch and textSwatch both go through swatchAdapter, so a change to it affects
            // both.
            swatchAdapter.write(out, value.imageSwatch);
        } else {
            out.nullValue();
        }

        out.name("textSwatch");
        if (value.textSwatch != null) {
            swatchAdapter.write(out, value.textSwatch);
        } else {
            out.nullValue();
        }

        out.name("snippets");
        if (value.snippets != null) {
            // snippets and offerSnippets go through the same list adapter, whose elements are
            // plain ItemCollection values.
            this.snippetsAdapter.write(out, value.snippets);
        } else {
            out.nullValue();
        }

        out.name("adInfo");
        if (value.adInfo != null) {
            adInfoAdapter.write(out, value.adInfo);
        } else {
            out.nullValue();
        }

        out.name("adProductCard");
        if (value.adProductCard != null) {
            TypeAdapters.BOOLEAN.write(out, value.adProductCard);
        } else {
            out.nullValue();
        }
        out.name("offerSnippets");
        if (value.offerSnippets != null) {
            this.snippetsAdapter.write(out, value.offerSnippets);
        } else {
            out.nullValue();
        }

        out.name("renderableSnippets");
        if (value.renderableSnippets != null) {
            // Here each element is a ValueWrapper<ItemCollection>, in contrast to the plain
            // snippets lists above.
            this.renderableSnippetsAdapter.write(out, value.renderableSnippets);
        } else {
            out.nullValue();
        }

        out.name("renderableOfferSnippets");
        if (value.renderableOfferSnippets != null) {
            this.renderableSnippetsAdapter.write(out, value.renderableOfferSnippets);
        } else {
            out.nullValue();
        }

        out.name("spotlight");
        if (value.spotlight != null) {
            this.spotlightAdapter.write(out, value.spotlight);
        } else {
            out.nullValue();
        }
        out.name("badgeValue");
        if (value.badgeValue != null) {
            badgeValueAdapter.write(out, value.badgeValue);
        } else {
            out.nullValue();
        }
        out.name("productCommission");
        if (value.productCommission != null) {
            this.productCommissionAdapter.write(out, value.productCommission);
        } else {
            out.nullValue();
        }
        out.name("grade");
        if (value.grade != null) {
            this.gradeAdapter.write(out, value.grade);
        } else {
            out.nullValue();
        }

        out.name("numberOfLines");
        if (value.numberOfLines != null) {
            // numberOfLines uses GsonAdapters.IntegerAdapter rather than a Gson built-in adapter,
            // and read uses the same one.
            GsonAdapters.IntegerAdapter.write(out, value.numberOfLines);
        } else {
            out.nullValue();
        }

        out.name("urgency");
        if (value.urgency != null) {
            this.urgencyAdapter.write(out, value.urgency);
        } else {
            out.nullValue();
        }

        out.name("couponInfoValue");
        if (value.couponInfoValue != null) {
            this.couponInfoValueAdapter.write(out, value.couponInfoValue);
        } else {
            out.nullValue();
        }

        out.name("addToCartTeenyAction");
        if (value.addToCartTeenyAction != null) {
            // The add and remove actions use different adapters because they wrap different types:
            // SponsoredItem and Page.
            this.addToCartActionAdapter.write(out, value.addToCartTeenyAction);
        } else {
            out.nullValue();
        }

        out.name("removeFromCartTeenyAction");
        if (value.removeFromCartTeenyAction != null) {
            this.removeFromCartActionAdapter.write(out, value.removeFromCartTeenyAction);
        } else {
            out.nullValue();
        }

        out.name("productAction");
        if (value.productAction != null) {
            // productAction is a list of the same ValueWrapper<SponsoredItem> values that
            // addToCartTeenyAction holds.
            this.productActionsAdapter.write(out, value.productAction);
        } else {
            out.nullValue();
        }

        // Closes the object only after every known field has been written, either its value or
        // nullValue.
        out.endObject();


    }

    @Override
    public ProductCardValue read(JsonReader in) throws IOException {

        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ProductCardValue productCardValue = new ProductCardValue();
        while (in.hasNext()) {
            String key = in.nextName();
            // The cases follow a different order than write, which is harmless because keys are
            // matched by name; a repeated key keeps its last value.
            switch (key) {
                case "type":
                    // TypeAdapters.STRING also accepts numbers and booleans, so "type":5 is read
                    // as the string "5".
                    productCardValue.type = TypeAdapters.STRING.read(in);
                    break;
                case "productMeta":
                    productCardValue.productMeta = productMetaAdapter.read(in);
                    break;
                case "titles":
                    productCardValue.titles = titlesAdapter.read(in);
                    break;
                case "images":
                    productCardValue.images = imagesAdapter.read(in);
                    break;
                case "pricing":
                    productCardValue.pricing = pricingAdapter.read(in);
                    break;
                case "rating":
                    productCardValue.rating = ratingAdapter.read(in);
                    break;
                case "buyability":
                    productCardValue.buyability = buyabilityAdapter.read(in);
                    break;
                case "similarProductsAction":
                    productCardValue.similarProductsAction = similarProductsActionAdapter.read(in);
                    break;
                case "fAssured":
                    // TypeAdapters.BOOLEAN returns null for a JSON null and parses strings, so
                    // "fAssured":"true" gives true and "fAssured":"yes" gives false.
                    productCardValue.fAssured = TypeAdapters.BOOLEAN.read(in);
                    break;
                case "wishlist":
                    productCardValue.wishlist = TypeAdapters.BOOLEAN.read(in);
                    break;
                case "collectionState":
                    productCardValue.collectionState = collectionStateAdapter.read(in);
                    break;
                case "compare":
                    productCardValue.compare = TypeAdapters.BOOLEAN.read(in);
                    break;
                // The string-list fields share stringListAdapter, so reading one list does not
                // affect the others.
                case "saleTags":
                    productCardValue.saleTags = stringListAdapter.read(in);
                    break;
                case "minKeySpecs":
                    productCardValue.minKeySpecs = stringListAdapter.read(in);
                    break;
                case "keySpecs":
                    productCardValue.keySpecs = stringListAdapter.read(in);
                    break;
                case "exclusiveTag":
                    productCardValue.exclusiveTag = TypeAdapters.STRING.read(in);
                    break;
                case "productTag":
                    productCardValue.productTag = TypeAdapters.STRING.read(in);
                    break;
                case "productBrand":
                    productCardValue.productBrand = TypeAdapters.STRING.read(in);
                    break;
                case "emiInfo":
                    productCardValue.emiInfo = emiInfoAdapter.read(in);
                    break;
                case "exchangeInfo":
                    productCardValue.exchangeInfo = exchangeInfoAdapter.read(in);
                    break;
                case "tags":
                    productCardValue.tags = tagsAdapter.read(in);
                    break;
                case "imageSwatch":
                    productCardValue.imageSwatch = swatchAdapter.read(in);
                    break;
                case "textSwatch":
                    productCardValue.textSwatch = swatchAdapter.read(in);
                    break;
                case "snippets":
                    productCardValue.snippets = snippetsAdapter.read(in);
                    break;
                case "adInfo":
                    productCardValue.adInfo = adInfoAdapter.read(in);
                    break;
                case "adProductCard":
                    productCardValue.adProductCard = TypeAdapters.BOOLEAN.read(in);
                    break;
                case "offerSnippets":
                    productCardValue.offerSnippets = snippetsAdapter.read(in);
                    break;
                case "renderableSnippets":
                    productCardValue.renderableSnippets = renderableSnippetsAdapter.read(in);
                    break;
                case "renderableOfferSnippets":
                    productCardValue.renderableOfferSnippets = renderableSnippetsAdapter.read(in);
                    break;
                case "spotlight":
                    productCardValue.spotlight = this.spotlightAdapter.read(in);
                    break;
                case "badgeValue":
                    productCardValue.badgeValue = badgeValueAdapter.read(in);
                    break;
                case "productCommission":
                    productCardValue.productCommission= this.productCommissionAdapter.read(in);
                    break;
                case "grade":
                    productCardValue.grade = this.gradeAdapter.read(in);
                    break;
                case "numberOfLines":
                    // Reads with the same adapter that write uses for numberOfLines, so values
                    // round-trip in one format.
                    productCardValue.numberOfLines = GsonAdapters.IntegerAdapter.read(in);
                    break;
                case "offerTagsData":
                    productCardValue.offerTagsData = offerTagsDataAdapter.read(in);
                    break;
                case "urgency":
                    productCardValue.urgency = this.urgencyAdapter.read(in);
                    break;
                case "couponInfoValue":
                    productCardValue.couponInfoValue = this.couponInfoValueAdapter.read(in);
                    break;
                case "addToCartTeenyAction":
                    productCardValue.addToCartTeenyAction = this.addToCartActionAdapter.read(in);
                    break;
                case "removeFromCartTeenyAction":
                    productCardValue.removeFromCartTeenyAction = this.removeFromCartActionAdapter.read(in);
                    break;
                case "productAction":
                    productCardValue.productAction = this.productActionsAdapter.read(in);
                    break;
                // pricingAid is handled last in the switch but is written right after
                // offerTagsData; only the key matters.
                case "pricingAid":
                    productCardValue.pricingAid = stringListAdapter.read(in);
                    break;


                // A key with no case is skipped together with its whole value, nested objects and
                // arrays included, so the reader stays aligned for the next key.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();

        // The required checks run after endObject, so the full object is consumed first;
        // {"type":"card"} fails here on the missing productMeta.
        if (productCardValue.type == null) {
            throw new IOException("type cannot be null");
        }
        if (productCardValue.productMeta == null) {
            throw new IOException("productMeta cannot be null");
        }
        // With all three required fields present, the card is returned even if every optional
        // field stayed null.
        if (productCardValue.titles == null) {
            throw new IOException("titles cannot be null");
        }

        return productCardValue;
    }

}
