/*
 * Converts JSON product objects to and from ProductSummary. The constructor fetches one adapter
 * per nested type from the Gson context and wraps some of them in list adapters. Read and write
 * then route each JSON key to its adapter, using Gson's built-in STRING and BOOLEAN adapters for
 * plain values and CommonAdapters.BooleanAdapter for three flags. Read takes keys in any order,
 * skips unknown ones, yields null for JSON null or a non-object value, and requires type and id
 * once the object is consumed. Write emits every key that read recognises, in its own fixed order,
 * and fails when type or id is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productinfo;

import app.ui.ImageComponent;

import app.product.model.ProductPriceDetail;
import app.product.model.ProductPriceInfoData;
import app.product.model.ProductTokenData;

import adapters.CommonAdapters;
import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;

import app.model2.KeyValueRecord;
import app.cart.model.ActionInfo;
import app.model.transfer.TransferRecord;
import app.tag.TagInfo;
import app.data.collections.ItemGroup;
import productdata.OfferTag;
import productdata.ProductCardTag;
import app.response3.Envelope;

import app.catalog.CartItem;
import app.catalog.ProductFlags;
import app.catalog.ProductSummary;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.common.share.context.AdContext;
import com.flipkart.rome.datatypes.product.ProductMessageAdapter;
import com.flipkart.rome.datatypes.response.common.ResponseInfoTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.IconTextTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.PriceDetailsAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.PriceDetailsTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValueAdapter;
import com.flipkart.rome.datatypes.response.common.product.OfferAdapter;
import com.flipkart.rome.datatypes.response.common.product.ProductTagAdapter;
import com.flipkart.rome.datatypes.response.common.product.spotlight.SpotlightItemAdapter;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.AnalyticsDataTypeAdapter;
import com.flipkart.rome.datatypes.response.product.MessageActionTypeAdapter;
import com.flipkart.rome.datatypes.response.product.MessageResponseAdapter;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.flipkart.rome.datatypes.response.product.TitlesAdapter;
import com.flipkart.rome.datatypes.response.product.staticcontent.multimedia.ProductMultimediaTypeAdapter;
import com.flipkart.rome.datatypes.response.product.zulu.ZuluItemTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import app.dto2.Token;
import app.dto2.UserSession;

public final class ProductInfoAdapter extends TypeAdapter<ProductSummary> {
    /**
     * This token is package-private, so only code in this package can name it; the productinfo
     * StagFactory builds this adapter directly for ProductSummary.
     */
    static final TypeToken<ProductSummary> TYPE_TOKEN = TypeToken.get(ProductSummary.class);

    /**
     * The nested adapters are fetched once per ProductInfoAdapter and shared by every read and
     * write call. Each field's type is fixed by the ProductSummary field it fills; for example,
     * the availability key holds a TransferRecord and buyability holds a UserSession.
     */
    private final TypeAdapter<ItemGroup> mediaAdapter;
    private final TypeAdapter<AnalyticsData> analyticsDataAdapter;
    private final TypeAdapter<Titles> titlesAdapter;
    private final TypeAdapter<ImageComponent> offerTitleIconAdapter;
    private final TypeAdapter<ProductPriceDetail> pricingAdapter;
    private final TypeAdapter<RatingValue> ratingAdapter;
    private final TypeAdapter<ProductPriceInfoData> emiInfoAdapter;
    private final TypeAdapter<TransferRecord> availabilityAdapter;
    private final TypeAdapter<Token> serviceabilityAdapter;
    private final TypeAdapter<UserSession> buyabilityAdapter;
    private final TypeAdapter<KeyValueRecord> adContextAdapter;
    private final TypeAdapter<ProductFlags> flagsAdapter;
    private final TypeAdapter<ActionInfo> adInfoAdapter;
    /**
     * One String-list adapter serves five keys: tags, keySpecs, pricingAid, minKeySpecs and
     * additionalMessages.
     */
    private final TypeAdapter<List<String>> stringListAdapter;
    private final TypeAdapter<OfferTag> offerTagAdapter;
    private final TypeAdapter<List<OfferTag>> offerTagListAdapter;
    private final TypeAdapter<CartItem> offerSummaryAdapter;
    private final TypeAdapter<List<CartItem>> offerSummaryListAdapter;
    private final TypeAdapter<ProductCardTag> productCardTagAdapter;
    private final TypeAdapter<List<ProductCardTag>> productCardTagListAdapter;
    private final TypeAdapter<Envelope> spotlightAdapter;
    private final TypeAdapter<ProductTokenData> subtitleValueAdapter;
    private final TypeAdapter<TagInfo> gradeAdapter;

    /**
     * Every getAdapter call runs here, so building this adapter fails at once if the Gson context
     * cannot supply one of these types, rather than failing on the first read or write.
     */
    public ProductInfoAdapter(Gson context) {
        titlesAdapter = context.getAdapter(TitlesAdapter.typeToken);
        mediaAdapter = context.getAdapter(ProductMultimediaTypeAdapter.TYPE_TOKEN);
        analyticsDataAdapter = context.getAdapter(AnalyticsDataTypeAdapter.typeToken);
        offerTitleIconAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
        pricingAdapter = context.getAdapter(PriceDetailsTypeAdapter.typeToken);
        ratingAdapter = context.getAdapter(RatingValueAdapter.RATING_VALUE_TYPE);
        // emiInfoAdapter holds ProductPriceInfoData and comes from
        // PriceDetailsAdapter.priceTypeToken; this class does not use the ItemDetail and
        // ItemSummary adapters of the emi package.
        emiInfoAdapter = context.getAdapter(PriceDetailsAdapter.priceTypeToken);

        availabilityAdapter = context.getAdapter(ProductMessageAdapter.typeToken);
        serviceabilityAdapter = context.getAdapter(MessageResponseAdapter.typeToken);
        buyabilityAdapter = context.getAdapter(MessageActionTypeAdapter.typeToken);
        adContextAdapter = context.getAdapter(AdContext.typeToken);
        // The flags and offer-summary adapters are requested for ProductFlags and CartItem, two of
        // the classes that the productinfo StagFactory maps.
        flagsAdapter = context.getAdapter(ProductFlagsTypeAdapter.TYPE_TOKEN);
        adInfoAdapter = context.getAdapter(ResponseInfoTypeAdapter.TYPE_TOKEN);
        // This adapter is built over TypeAdapters.STRING directly instead of being requested from
        // the context, so a String adapter registered with Gson does not apply inside these lists.
        stringListAdapter = new ListAdapter<>(TypeAdapters.STRING, new ArrayListFactory<>());
        offerTagAdapter = context.getAdapter(OfferAdapter.typeToken);
        // It wraps offerTagAdapter, assigned on the line above; each list adapter here must come
        // after its element adapter, or it would wrap null.
        offerTagListAdapter = new ListAdapter<>(offerTagAdapter, new ArrayListFactory<>());

        offerSummaryAdapter = context.getAdapter(OfferSummaryTypeAdapter.TYPE_TOKEN);
        offerSummaryListAdapter = new ListAdapter<>(offerSummaryAdapter, new ArrayListFactory<>());

        productCardTagAdapter = context.getAdapter(ProductTagAdapter.typeToken);
        productCardTagListAdapter = new ListAdapter<>(productCardTagAdapter, new ArrayListFactory<>());

        spotlightAdapter = context.getAdapter(SpotlightItemAdapter.TYPE_TOKEN);

        subtitleValueAdapter = context.getAdapter(IconTextTypeAdapter.typeToken);

        gradeAdapter = context.getAdapter(ZuluItemTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public ProductSummary read(JsonReader in) throws IOException {
        // A non-object value is skipped rather than rejected: for "product": "abc" or "product":
        // [1,2], the reader moves past the value and the caller gets null, the same as for JSON
        // null.
        JsonToken peek = in.peek();
        if (peek == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (peek != JsonToken.BEGIN_OBJECT) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        // Fields start at whatever a new ProductSummary holds; a key repeated in the input is read
        // again, and its last value wins.
        ProductSummary productInfo = new ProductSummary();
        while (in.hasNext()) {
            String name = in.nextName();
            // A String switch matches keys exactly and case-sensitively, so "ID" or "Type" falls
            // to default and is skipped, and the required checks after the loop then fail.
            switch (name) {
                case "type": {
                    productInfo.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "id": {
                    // TypeAdapters.STRING also reads a JSON number or boolean as text, so "id":
                    // 123 yields "123" and passes the id check, while "id": null yields null and
                    // fails it.
                    productInfo.id = TypeAdapters.STRING.read(in);
                    break;
                }
                case "listingId": {
                    productInfo.listingId = TypeAdapters.STRING.read(in);
                    break;
                }
                case "titles": {
                    // Nested adapters decide how null and malformed values are handled; this
                    // switch only routes the key and stores whatever comes back.
                    productInfo.titles = titlesAdapter.read(in);
                    break;
                }
                case "exclusiveTag": {
                    productInfo.exclusiveTag = TypeAdapters.STRING.read(in);
                    break;
                }
                case "latestVersion": {
                    productInfo.latestVersion = TypeAdapters.STRING.read(in);
                    break;
                }
                case "media": {
                    productInfo.media = mediaAdapter.read(in);
                    break;
                }
                case "itemId": {
                    productInfo.itemId = TypeAdapters.STRING.read(in);
                    break;
                }
                case "vertical": {
                    productInfo.vertical = TypeAdapters.STRING.read(in);
                    break;
                }
                case "analyticsData": {
                    productInfo.analyticsData = analyticsDataAdapter.read(in);
                    break;
                }
                case "offerTitle": {
                    productInfo.offerTitle = TypeAdapters.STRING.read(in);
                    break;
                }
                case "offerTitleIcon": {
                    productInfo.offerTitleIcon = offerTitleIconAdapter.read(in);
                    break;
                }
                case "smartUrl": {
                    productInfo.smartUrl = TypeAdapters.STRING.read(in);
                    break;
                }
                case "baseUrl": {
                    productInfo.baseUrl = TypeAdapters.STRING.read(in);
                    break;
                }
                case "pricing": {
                    productInfo.pricing = pricingAdapter.read(in);
                    break;
                }
                case "rating": {
                    productInfo.rating = ratingAdapter.read(in);
                    break;
                }
                case "emiInfo": {
                    productInfo.emiInfo = emiInfoAdapter.read(in);
                    break;
                }
                case "availability": {
                    productInfo.availability = availabilityAdapter.read(in);
                    break;
                }
                case "serviceability": {
                    productInfo.serviceability = serviceabilityAdapter.read(in);
                    break;
                }
                case "buyability": {
                    productInfo.buyability = buyabilityAdapter.read(in);
                    break;
                }
                case "adContext": {
                    productInfo.adContext = adContextAdapter.read(in);
                    break;
                }
                case "flags": {
                    productInfo.flags = flagsAdapter.read(in);
                    break;
                }
                case "adInfo": {
                    productInfo.adInfo = adInfoAdapter.read(in);
                    break;
                }
                // TypeAdapters.BOOLEAN also accepts a JSON string parsed with
                // Boolean.parseBoolean, so "true" gives true and "yes" gives false, and JSON null
                // leaves the field null.
                case "adProductCard": {
                    // adProductCard goes through TypeAdapters.BOOLEAN on both read and write. Keep the
                    // two sides paired.
                    productInfo.adProductCard = TypeAdapters.BOOLEAN.read(in);
                    break;
                }

                // The JSON key tags fills tagList; the tags field itself is filled from
                // additionalMessages further down.
                case "tags": {
                    productInfo.tagList = stringListAdapter.read(in);
                    break;
                }

                case "offerTags": {
                    productInfo.offerTags = offerTagListAdapter.read(in);
                    break;
                }
                case "keySpecs": {
                    productInfo.keySpecs = stringListAdapter.read(in);
                    break;
                }
                case "latestVersionUrl": {
                    productInfo.latestVersionUrl = TypeAdapters.STRING.read(in);
                    break;
                }
                case "warrantySummary": {
                    productInfo.warrantySummary = TypeAdapters.STRING.read(in);
                    break;
                }
                case "primarySaleTag": {
                    productInfo.primarySaleTag = TypeAdapters.STRING.read(in);
                    break;
                }

                // Each offerSummaries element goes through offerSummaryAdapter, which the context
                // supplies for CartItem.
                case "offerSummaries": {
                    productInfo.offerSummaries = offerSummaryListAdapter.read(in);
                    break;
                }

                case "pricingAid": {
                    productInfo.pricingAid = stringListAdapter.read(in);
                    break;
                }
                case "minKeySpecs": {
                    productInfo.minKeySpecs = stringListAdapter.read(in);
                    break;
                }
                case "productCardTagDetails": {
                    productInfo.productCardTagDetails = productCardTagListAdapter.read(in);
                    break;
                }
                case "productBrand": {
                    productInfo.productBrand = TypeAdapters.STRING.read(in);
                    break;
                }
                case "spotlight": {
                    productInfo.spotlight = spotlightAdapter.read(in);
                    break;
                }

                case "subtitleValue":
                    productInfo.subtitleValue = subtitleValueAdapter.read(in);
                    break;
                case "grade": {
                    productInfo.grade = gradeAdapter.read(in);
                    break;
                }

                case "productTag": {
                    productInfo.productTag = TypeAdapters.STRING.read(in);
                    break;
                }
                case "conditionCallout": {
                    // CommonAdapters.BooleanAdapter.read receives the current conditionCallout as
                    // a second argument along with the reader; checked and hasBundleOffer below go
                    // through it the same way.
                    productInfo.conditionCallout = CommonAdapters.BooleanAdapter.read(in, productInfo.conditionCallout);
                    break;
                }
                case "additionalMessages": {
                    productInfo.tags = stringListAdapter.read(in);
                    break;
                }

                // The key checked is stored in isVisible, and hasBundleOffer below is stored in
                // isSponsored; write maps both back under the same keys.
                case "checked":{
                    productInfo.isVisible = CommonAdapters.BooleanAdapter.read(in, productInfo.isVisible);
                    break;
                }

                case "hasBundleOffer": {
                    productInfo.isSponsored = CommonAdapters.BooleanAdapter.read(in, productInfo.isSponsored);
                    break;
                }

                // skipValue consumes the whole value, including nested objects and arrays, so an
                // unknown key leaves the reader at the next name.
                default: in.skipValue();
            }
        }
        in.endObject();
        // These checks run after endObject, so a rejected object has already been fully consumed.
        // type is tested first, so for {"id":"p1"} and for {} the message names type, and id is
        // reported only when type is present.
        if (null == productInfo.type) {
            throw new IOException("type cannot be null");
        }
        if (null == productInfo.id) {
            throw new IOException("id cannot be null");
        }
        return productInfo;
    }

    @Override
    public void write(JsonWriter out, ProductSummary value) throws IOException {
        // A null summary is written as JSON null, not as an empty object.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if (null != value.type) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            // beginObject and the type name are already on the writer when this throws, so the
            // output ends inside an unfinished object; the id check below behaves the same way.
            throw new IOException("type cannot be null");
        }
        out.name("id");
        if (null != value.id) {
            TypeAdapters.STRING.write(out, value.id);
        } else {
            throw new IOException("id cannot be null");
        }

        out.name("listingId");
        if (null != value.listingId) {
            TypeAdapters.STRING.write(out, value.listingId);
        } else {
            // When the writer's serializeNulls setting is off, nullValue after a name is dropped
            // together with that name, so absent fields vanish from the output; when the setting
            // is on, they appear as explicit nulls.
            out.nullValue();
        }

        out.name("titles");
        if (null != value.titles) {
            titlesAdapter.write(out, value.titles);
        } else {
            out.nullValue();
        }
        out.name("media");
        if (null != value.media) {
            mediaAdapter.write(out, value.media);
        } else {
            out.nullValue();
        }
        out.name("itemId");
        if (null != value.itemId) {
            TypeAdapters.STRING.write(out, value.itemId);
        } else {
            out.nullValue();
        }
        out.name("vertical");
        if (null != value.vertical) {
            TypeAdapters.STRING.write(out, value.vertical);
        } else {
            out.nullValue();
        }
        out.name("analyticsData");
        if (null != value.analyticsData) {
            analyticsDataAdapter.write(out, value.analyticsData);
        } else {
            out.nullValue();
        }
        out.name("offerTitle");
        if (null != value.offerTitle) {
            TypeAdapters.STRING.write(out, value.offerTitle);
        } else {
            out.nullValue();
        }

        out.name("offerTitleIcon");
        if (null != value.offerTitleIcon) {
            offerTitleIconAdapter.write(out, value.offerTitleIcon);
        } else {
            out.nullValue();
        }
        out.name("smartUrl");
        if (null != value.smartUrl) {
            TypeAdapters.STRING.write(out, value.smartUrl);
        } else {
            out.nullValue();
        }
        out.name("baseUrl");
        if (null != value.baseUrl) {
            TypeAdapters.STRING.write(out, value.baseUrl);
        } else {
            out.nullValue();
        }
        out.name("pricing");
        if (null != value.pricing) {
            pricingAdapter.write(out, value.pricing);
        } else {
            out.nullValue();
        }
        out.name("rating");
        if (null != value.rating) {
            ratingAdapter.write(out, value.rating);
        } else {
            out.nullValue();
        }
        out.name("emiInfo");
        if (null != value.emiInfo) {
            emiInfoAdapter.write(out, value.emiInfo);
        } else {
            out.nullValue();
        }
        out.name("availability");
        if (null != value.availability) {
            availabilityAdapter.write(out, value.availability);
        } else {
            out.nullValue();
        }
        out.name("serviceability");
        if (null != value.serviceability) {
            serviceabilityAdapter.write(out, value.serviceability);
        } else {
            out.nullValue();
        }
        out.name("buyability");
        if (null != value.buyability) {
            buyabilityAdapter.write(out, value.buyability);
        } else {
            out.nullValue();
        }
        out.name("adContext");
        if (null != value.adContext) {
            adContextAdapter.write(out, value.adContext);
        } else {
            out.nullValue();
        }
        out.name("flags");
        if (null != value.flags) {
            flagsAdapter.write(out, value.flags);
        } else {
            out.nullValue();
        }
        out.name("adInfo");
        if (null != value.adInfo) {
            adInfoAdapter.write(out, value.adInfo);
        } else {
            out.nullValue();
        }
        out.name("adProductCard");
        // adProductCard is a reference here, so the null check chooses between
        // TypeAdapters.BOOLEAN and an explicit null.
        if (null != value.adProductCard) {
            TypeAdapters.BOOLEAN.write(out, value.adProductCard);
        } else {
            out.nullValue();
        }
        // tagList goes out under the key tags, the same key that read stores it from.
        out.name("tags");
        if (null != value.tagList) {
            stringListAdapter.write(out, value.tagList);
        } else {
            out.nullValue();
        }

        out.name("offerTags");
        if (null != value.offerTags) {
            offerTagListAdapter.write(out, value.offerTags);
        } else {
            out.nullValue();
        }
        out.name("keySpecs");
        if (null != value.keySpecs) {
            stringListAdapter.write(out, value.keySpecs);
        } else {
            out.nullValue();
        }
        // The key order here differs from the read switch; for example, latestVersion comes after
        // keySpecs. Read does not depend on order, so the order only affects the text produced.
        out.name("latestVersion");
        if (null != value.latestVersion) {
            TypeAdapters.STRING.write(out, value.latestVersion);
        } else {
            out.nullValue();
        }
        out.name("latestVersionUrl");
        if (null != value.latestVersionUrl) {
            TypeAdapters.STRING.write(out, value.latestVersionUrl);
        } else {
            out.nullValue();
        }
        out.name("warrantySummary");
        if (null != value.warrantySummary) {
            TypeAdapters.STRING.write(out, value.warrantySummary);
        } else {
            out.nullValue();
        }
        out.name("primarySaleTag");
        if (null != value.primarySaleTag) {
            TypeAdapters.STRING.write(out, value.primarySaleTag);
        } else {
            out.nullValue();
        }
        out.name("offerSummaries");
        if (null != value.offerSummaries) {
            this.offerSummaryListAdapter.write(out, value.offerSummaries);
        } else {
            out.nullValue();
        }
        out.name("minKeySpecs");
        if (null != value.minKeySpecs) {
            stringListAdapter.write(out, value.minKeySpecs);
        } else {
            out.nullValue();
        }
        out.name("pricingAid");
        if (null != value.pricingAid) {
            stringListAdapter.write(out, value.pricingAid);
        } else {
            out.nullValue();
        }
        out.name("productCardTagDetails");
        if (null != value.productCardTagDetails) {
            this.productCardTagListAdapter.write(out, value.productCardTagDetails);
        } else {
            out.nullValue();
        }
        out.name("exclusiveTag");
        if (null != value.exclusiveTag) {
            TypeAdapters.STRING.write(out, value.exclusiveTag);
        } else {
            out.nullValue();
        }
        out.name("productBrand");
        if (null != value.productBrand) {
            TypeAdapters.STRING.write(out, value.productBrand);
        } else {
            out.nullValue();
        }
        out.name("spotlight");
        if (null != value.spotlight) {
            this.spotlightAdapter.write(out, value.spotlight);
        } else {
            out.nullValue();
        }
        out.name("subtitleValue");
        if(null != value.subtitleValue){
            this.subtitleValueAdapter.write(out, value.subtitleValue);
        }else{
            out.nullValue();
        }
        out.name("grade");
        if (null != value.grade) {
            gradeAdapter.write(out, value.grade);
        } else {
            out.nullValue();
        }
        out.name("productTag");
        if (null != value.productTag) {
            TypeAdapters.STRING.write(out, value.productTag);
        } else {
            out.nullValue();
        }
        out.name("conditionCallout");
        // conditionCallout, checked and hasBundleOffer go straight to out.value with no null
        // branch, unlike the object fields above.
        out.value(value.conditionCallout);
        // The tags field goes out as additionalMessages, matching read, while tagList already went
        // out under tags.
        out.name("additionalMessages");
        if (null != value.tags) {
            stringListAdapter.write(out, value.tags);
        } else {
            out.nullValue();
        }
        out.name("checked");
        // isVisible goes out under the key checked, mirroring how read fills it.
        out.value(value.isVisible);

        out.name("hasBundleOffer");
        // isSponsored goes out under hasBundleOffer, again mirroring read.
        out.value(value.isSponsored);

        out.endObject();
    }
}
