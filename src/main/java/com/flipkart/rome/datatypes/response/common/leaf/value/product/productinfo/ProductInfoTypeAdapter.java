/*
 * Converts a ProductVariant to and from one JSON object with 43 keys, covering identity, titles,
 * media, pricing, ratings, offers, tags and flags. The constructor resolves every nested adapter
 * from the Gson context once and builds the list adapters by wrapping element adapters. One of
 * these wraps the CartItem adapter obtained through OfferSummaryTypeAdapter.TYPE_TOKEN, used for
 * offerSummaries. write emits the keys in a fixed order, and read accepts the same keys in any
 * order. type, id and flexiblePrice are required in both directions. Three flag keys are read as
 * booleans and written with no null branch.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productinfo;

import productdata.OfferTag;
import productdata.ProductCardTag;
import app.catalog.CartItem;
import app.catalog.ProductFlags;
import app.catalog.ProductVariant;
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
import app.ui.ProductPricing;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.common.share.context.AdContext;
import com.flipkart.rome.datatypes.product.ProductMessageAdapter;
import com.flipkart.rome.datatypes.response.common.ResponseInfoTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.PriceLeafValueTypeAdapter;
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

public final class ProductInfoTypeAdapter extends TypeAdapter<ProductVariant> {
    /**
     * Each adapter field is assigned once in the constructor and reused for every call. The field
     * types come from the tokens fetched there; for example, pricingAdapter handles the
     * ProductPriceDetail under pricing, and emiInfoAdapter handles the ProductPriceInfoData under
     * emiInfo.
     */
    private final TypeAdapter<Titles> titlesAdapter;
    private final TypeAdapter<ItemGroup> mediaAdapter;
    private final TypeAdapter<AnalyticsData> analyticsDataAdapter;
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
     * A single string-list adapter serves four keys: tags, keySpecs, minKeySpecs and pricingAid.
     */
    private final TypeAdapter<List<String>> stringListAdapter;
    private final TypeAdapter<OfferTag> offerTagAdapter;
    /**
     * The list adapters are built here rather than fetched from the context. Each one pairs an
     * element adapter with an ArrayList factory; offerTagsAdapter wraps offerTagAdapter, and
     * productCardTagDetailsAdapter wraps productCardTagAdapter.
     */
    private final TypeAdapter<List<OfferTag>> offerTagsAdapter;
    private final TypeAdapter<CartItem> offerSummaryAdapter;
    /**
     * Each entry of offerSummaries is handled by whatever adapter the context returns for
     * OfferSummaryTypeAdapter.TYPE_TOKEN.
     */
    private final TypeAdapter<List<CartItem>> offerSummariesAdapter;
    private final TypeAdapter<ProductCardTag> productCardTagAdapter;
    private final TypeAdapter<List<ProductCardTag>> productCardTagDetailsAdapter;
    private final TypeAdapter<Envelope> spotlightAdapter;
    private final TypeAdapter<ProductTokenData> subtitleValueAdapter;
    private final TypeAdapter<TagInfo> gradeAdapter;
    /**
     * Handles the variantInfo field, which is written and read under the flexiblePrice key and
     * must be non-null in both directions.
     */
    private final TypeAdapter<ProductPricing> flexiblePriceAdapter;

    /**
     * Every nested adapter is looked up once here, so later write and read calls do no further
     * lookups on the Gson context.
     */
    public ProductInfoTypeAdapter(Gson context) {
        titlesAdapter = context.getAdapter(TitlesAdapter.typeToken);
        mediaAdapter = context.getAdapter(ProductMultimediaTypeAdapter.TYPE_TOKEN);
        analyticsDataAdapter = context.getAdapter(AnalyticsDataTypeAdapter.typeToken);
        offerTitleIconAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
        pricingAdapter = context.getAdapter(PriceDetailsTypeAdapter.typeToken);
        ratingAdapter = context.getAdapter(RatingValueAdapter.RATING_VALUE_TYPE);
        emiInfoAdapter = context.getAdapter(PriceDetailsAdapter.priceTypeToken);
        availabilityAdapter = context.getAdapter(ProductMessageAdapter.typeToken);
        serviceabilityAdapter = context.getAdapter(MessageResponseAdapter.typeToken);
        buyabilityAdapter = context.getAdapter(MessageActionTypeAdapter.typeToken);
        adContextAdapter = context.getAdapter(AdContext.typeToken);
        flagsAdapter = context.getAdapter(ProductFlagsTypeAdapter.TYPE_TOKEN);
        adInfoAdapter = context.getAdapter(ResponseInfoTypeAdapter.TYPE_TOKEN);
        stringListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
        offerTagAdapter = context.getAdapter(OfferAdapter.typeToken);
        // Each element adapter is assigned on the line before the list adapter that wraps it.
        // Java's definite-assignment rule for final fields requires this order, because the
        // wrapper reads the field.
        offerTagsAdapter = new CommonAdapters.ListAdapter<>(offerTagAdapter, new CommonAdapters.ArrayListFactory<>());
        offerSummaryAdapter = context.getAdapter(OfferSummaryTypeAdapter.TYPE_TOKEN);
        offerSummariesAdapter = new CommonAdapters.ListAdapter<>(offerSummaryAdapter, new CommonAdapters.ArrayListFactory<>());
        productCardTagAdapter = context.getAdapter(ProductTagAdapter.typeToken);
        productCardTagDetailsAdapter = new CommonAdapters.ListAdapter<>(productCardTagAdapter, new CommonAdapters.ArrayListFactory<>());
        spotlightAdapter = context.getAdapter(SpotlightItemAdapter.TYPE_TOKEN);
        subtitleValueAdapter = context.getAdapter(IconTextTypeAdapter.typeToken);
        gradeAdapter = context.getAdapter(ZuluItemTypeAdapter.TYPE_TOKEN);
        flexiblePriceAdapter = context.getAdapter(PriceLeafValueTypeAdapter.typeToken);
    }

    @Override
    public void write(JsonWriter out, ProductVariant value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Keys are written in a fixed order starting with type and id. The required checks are
        // nested, so each required key's name is emitted just before its value is tested.
        out.beginObject();
        out.name("type");
        String type = value.type;
        // A null type throws with only the "type" name written, before any other field.
        if (type != null) {
            TypeAdapters.STRING.write(out, type);
            out.name("id");
            String id = value.id;
            // A null id throws after type and the "id" name have been written, with the object
            // still open.
            if (id != null) {
                TypeAdapters.STRING.write(out, id);
                out.name("listingId");
                String listingId = value.listingId;
                // From here on, each optional field follows one pattern. A non-null value goes to
                // its adapter, and a null becomes a JSON null, which a writer without
                // serializeNulls drops together with its key.
                if (listingId != null) {
                    TypeAdapters.STRING.write(out, listingId);
                } else {
                    out.nullValue();
                }
                out.name("titles");
                Titles titles = value.titles;
                if (titles != null) {
                    this.titlesAdapter.write(out, titles);
                } else {
                    out.nullValue();
                }
                out.name("media");
                ItemGroup itemGroup = value.media;
                if (itemGroup != null) {
                    this.mediaAdapter.write(out, itemGroup);
                } else {
                    out.nullValue();
                }
                out.name("itemId");
                String itemId = value.itemId;
                if (itemId != null) {
                    TypeAdapters.STRING.write(out, itemId);
                } else {
                    out.nullValue();
                }
                out.name("vertical");
                String vertical = value.vertical;
                if (vertical != null) {
                    TypeAdapters.STRING.write(out, vertical);
                } else {
                    out.nullValue();
                }
                out.name("analyticsData");
                AnalyticsData analyticsData = value.analyticsData;
                if (analyticsData != null) {
                    this.analyticsDataAdapter.write(out, analyticsData);
                } else {
                    out.nullValue();
                }
                out.name("offerTitle");
                String offerTitle = value.offerTitle;
                if (offerTitle != null) {
                    TypeAdapters.STRING.write(out, offerTitle);
                } else {
                    out.nullValue();
                }
                out.name("offerTitleIcon");
                ImageComponent imageComponent = value.offerTitleIcon;
                if (imageComponent != null) {
                    this.offerTitleIconAdapter.write(out, imageComponent);
                } else {
                    out.nullValue();
                }
                out.name("smartUrl");
                String smartUrl = value.smartUrl;
                if (smartUrl != null) {
                    TypeAdapters.STRING.write(out, smartUrl);
                } else {
                    out.nullValue();
                }
                out.name("baseUrl");
                String baseUrl = value.baseUrl;
                if (baseUrl != null) {
                    TypeAdapters.STRING.write(out, baseUrl);
                } else {
                    out.nullValue();
                }
                out.name("pricing");
                ProductPriceDetail productPriceDetail = value.pricing;
                if (productPriceDetail != null) {
                    this.pricingAdapter.write(out, productPriceDetail);
                } else {
                    out.nullValue();
                }
                out.name("rating");
                RatingValue ratingValue = value.rating;
                if (ratingValue != null) {
                    this.ratingAdapter.write(out, ratingValue);
                } else {
                    out.nullValue();
                }
                out.name("emiInfo");
                ProductPriceInfoData productPriceInfoData = value.emiInfo;
                if (productPriceInfoData != null) {
                    this.emiInfoAdapter.write(out, productPriceInfoData);
                } else {
                    out.nullValue();
                }
                out.name("availability");
                TransferRecord transferRecord = value.availability;
                if (transferRecord != null) {
                    this.availabilityAdapter.write(out, transferRecord);
                } else {
                    out.nullValue();
                }
                out.name("serviceability");
                Token token = value.serviceability;
                if (token != null) {
                    this.serviceabilityAdapter.write(out, token);
                } else {
                    out.nullValue();
                }
                out.name("buyability");
                UserSession userSession = value.buyability;
                if (userSession != null) {
                    this.buyabilityAdapter.write(out, userSession);
                } else {
                    out.nullValue();
                }
                out.name("adContext");
                KeyValueRecord keyValueRecord = value.adContext;
                if (keyValueRecord != null) {
                    this.adContextAdapter.write(out, keyValueRecord);
                } else {
                    out.nullValue();
                }
                out.name("flags");
                ProductFlags productFlags = value.flags;
                if (productFlags != null) {
                    this.flagsAdapter.write(out, productFlags);
                } else {
                    out.nullValue();
                }
                out.name("adInfo");
                ActionInfo actionInfo = value.adInfo;
                if (actionInfo != null) {
                    this.adInfoAdapter.write(out, actionInfo);
                } else {
                    out.nullValue();
                }
                // adProductCard goes through Gson's Boolean adapter with a null branch, unlike the
                // three flags near the end, which are written through out.value directly.
                out.name("adProductCard");
                Boolean adProductCard = value.adProductCard;
                if (adProductCard != null) {
                    TypeAdapters.BOOLEAN.write(out, adProductCard);
                } else {
                    out.nullValue();
                }
                out.name("tags");
                List<String> tags = value.tags;
                // A non-null list, including an empty one, is handed to stringListAdapter. An
                // empty list and a null one therefore stay distinct in the output when nulls are
                // serialized.
                if (tags != null) {
                    this.stringListAdapter.write(out, tags);
                } else {
                    out.nullValue();
                }
                out.name("offerTags");
                List<OfferTag> offerTags = value.offerTags;
                if (offerTags != null) {
                    this.offerTagsAdapter.write(out, offerTags);
                } else {
                    out.nullValue();
                }
                out.name("keySpecs");
                List<String> keySpecs = value.keySpecs;
                if (keySpecs != null) {
                    this.stringListAdapter.write(out, keySpecs);
                } else {
                    out.nullValue();
                }
                out.name("latestVersion");
                String latestVersion = value.latestVersion;
                if (latestVersion != null) {
                    TypeAdapters.STRING.write(out, latestVersion);
                } else {
                    out.nullValue();
                }
                out.name("latestVersionUrl");
                String latestVersionUrl = value.latestVersionUrl;
                if (latestVersionUrl != null) {
                    TypeAdapters.STRING.write(out, latestVersionUrl);
                } else {
                    out.nullValue();
                }
                out.name("warrantySummary");
                String warrantySummary = value.warrantySummary;
                if (warrantySummary != null) {
                    TypeAdapters.STRING.write(out, warrantySummary);
                } else {
                    out.nullValue();
                }
                out.name("primarySaleTag");
                String primarySaleTag = value.primarySaleTag;
                if (primarySaleTag != null) {
                    TypeAdapters.STRING.write(out, primarySaleTag);
                } else {
                    out.nullValue();
                }
                out.name("offerSummaries");
                List<CartItem> offerSummaries = value.offerSummaries;
                if (offerSummaries != null) {
                    this.offerSummariesAdapter.write(out, offerSummaries);
                } else {
                    out.nullValue();
                }
                out.name("minKeySpecs");
                List<String> minKeySpecs = value.minKeySpecs;
                if (minKeySpecs != null) {
                    this.stringListAdapter.write(out, minKeySpecs);
                } else {
                    out.nullValue();
                }
                out.name("pricingAid");
                List<String> pricingAid = value.pricingAid;
                if (pricingAid != null) {
                    this.stringListAdapter.write(out, pricingAid);
                } else {
                    out.nullValue();
                }
                out.name("productCardTagDetails");
                List<ProductCardTag> productCardTagDetails = value.productCardTagDetails;
                if (productCardTagDetails != null) {
                    this.productCardTagDetailsAdapter.write(out, productCardTagDetails);
                } else {
                    out.nullValue();
                }
                out.name("exclusiveTag");
                String exclusiveTag = value.exclusiveTag;
                if (exclusiveTag != null) {
                    TypeAdapters.STRING.write(out, exclusiveTag);
                } else {
                    out.nullValue();
                }
                out.name("productBrand");
                String productBrand = value.productBrand;
                if (productBrand != null) {
                    TypeAdapters.STRING.write(out, productBrand);
                } else {
                    out.nullValue();
                }
                out.name("spotlight");
                Envelope envelope = value.spotlight;
                if (envelope != null) {
                    this.spotlightAdapter.write(out, envelope);
                } else {
                    out.nullValue();
                }
                out.name("subtitleValue");
                ProductTokenData productTokenData = value.subtitleValue;
                if (productTokenData != null) {
                    this.subtitleValueAdapter.write(out, productTokenData);
                } else {
                    out.nullValue();
                }
                out.name("grade");
                TagInfo tagInfo = value.grade;
                if (tagInfo != null) {
                    this.gradeAdapter.write(out, tagInfo);
                } else {
                    out.nullValue();
                }
                out.name("productTag");
                String productTag = value.productTag;
                if (productTag != null) {
                    TypeAdapters.STRING.write(out, productTag);
                } else {
                    out.nullValue();
                }
                out.name("conditionCallout");
                // These three keys are always written, with no null branch. showDeliveryCharges
                // carries isDefault, and showDiscountAsPercentage carries isAvailable.
                out.value(value.conditionCallout);
                out.name("showDeliveryCharges");
                out.value(value.isDefault);
                out.name("showDiscountAsPercentage");
                out.value(value.isAvailable);
                out.name("flexiblePrice");
                // flexiblePrice is the last key, so a null variantInfo throws only after every
                // other key has been written, leaving the object unclosed.
                ProductPricing productPricing = value.variantInfo;
                if (productPricing != null) {
                    this.flexiblePriceAdapter.write(out, productPricing);
                    // endObject is reached only on this path, when type, id and variantInfo are
                    // all non-null.
                    out.endObject();
                    return;
                }
                throw new IOException("flexiblePrice cannot be null");
            }
            throw new IOException("id cannot be null");
        }
        throw new IOException("type cannot be null");
    }

    @Override
    public ProductVariant read(JsonReader in) throws IOException {
        // A JSON null yields null. Any other token that is not an object, for instance an array,
        // is consumed whole and yields null, so the caller's reader moves past it instead of
        // failing.
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            ProductVariant productVariant = new ProductVariant();
            // Keys may come in any order. Unknown keys are skipped, and a repeated key overwrites
            // the value read earlier.
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "emiInfo":
                        productVariant.emiInfo = this.emiInfoAdapter.read(in);
                        break;
                    case "grade":
                        productVariant.grade = this.gradeAdapter.read(in);
                        break;
                    case "minKeySpecs":
                        productVariant.minKeySpecs = this.stringListAdapter.read(in);
                        break;
                    case "tags":
                        productVariant.tags = this.stringListAdapter.read(in);
                        break;
                    case "warrantySummary":
                        productVariant.warrantySummary = TypeAdapters.STRING.read(in);
                        break;
                    case "adInfo":
                        productVariant.adInfo = this.adInfoAdapter.read(in);
                        break;
                    case "titles":
                        productVariant.titles = this.titlesAdapter.read(in);
                        break;
                    case "productBrand":
                        productVariant.productBrand = TypeAdapters.STRING.read(in);
                        break;
                    case "listingId":
                        productVariant.listingId = TypeAdapters.STRING.read(in);
                        break;
                    case "conditionCallout":
                        // The three flags go through readBoolean with the field's current value as
                        // the second argument. showDiscountAsPercentage fills isAvailable, and
                        // showDeliveryCharges fills isDefault.
                        productVariant.conditionCallout = CommonAdapters.BooleanAdapter.readBoolean(in, productVariant.conditionCallout);
                        break;
                    case "showDiscountAsPercentage":
                        productVariant.isAvailable = CommonAdapters.BooleanAdapter.readBoolean(in, productVariant.isAvailable);
                        break;
                    case "keySpecs":
                        productVariant.keySpecs = this.stringListAdapter.read(in);
                        break;
                    case "id":
                        productVariant.id = TypeAdapters.STRING.read(in);
                        break;
                    case "type":
                        productVariant.type = TypeAdapters.STRING.read(in);
                        break;
                    case "media":
                        productVariant.media = this.mediaAdapter.read(in);
                        break;
                    case "smartUrl":
                        productVariant.smartUrl = TypeAdapters.STRING.read(in);
                        break;
                    case "vertical":
                        productVariant.vertical = TypeAdapters.STRING.read(in);
                        break;
                    case "flags":
                        productVariant.flags = this.flagsAdapter.read(in);
                        break;
                    case "primarySaleTag":
                        productVariant.primarySaleTag = TypeAdapters.STRING.read(in);
                        break;
                    case "exclusiveTag":
                        productVariant.exclusiveTag = TypeAdapters.STRING.read(in);
                        break;
                    case "pricingAid":
                        productVariant.pricingAid = this.stringListAdapter.read(in);
                        break;
                    case "analyticsData":
                        productVariant.analyticsData = this.analyticsDataAdapter.read(in);
                        break;
                    case "serviceability":
                        productVariant.serviceability = this.serviceabilityAdapter.read(in);
                        break;
                    case "showDeliveryCharges":
                        productVariant.isDefault = CommonAdapters.BooleanAdapter.readBoolean(in, productVariant.isDefault);
                        break;
                    case "adProductCard":
                        // Gson's Boolean adapter returns null for a JSON null, so adProductCard
                        // can stay null after reading.
                        productVariant.adProductCard = TypeAdapters.BOOLEAN.read(in);
                        break;
                    case "productTag":
                        productVariant.productTag = TypeAdapters.STRING.read(in);
                        break;
                    case "baseUrl":
                        productVariant.baseUrl = TypeAdapters.STRING.read(in);
                        break;
                    case "offerTags":
                        productVariant.offerTags = this.offerTagsAdapter.read(in);
                        break;
                    case "subtitleValue":
                        productVariant.subtitleValue = this.subtitleValueAdapter.read(in);
                        break;
                    case "availability":
                        productVariant.availability = this.availabilityAdapter.read(in);
                        break;
                    case "spotlight":
                        productVariant.spotlight = this.spotlightAdapter.read(in);
                        break;
                    case "latestVersionUrl":
                        productVariant.latestVersionUrl = TypeAdapters.STRING.read(in);
                        break;
                    case "offerSummaries":
                        productVariant.offerSummaries = this.offerSummariesAdapter.read(in);
                        break;
                    case "latestVersion":
                        productVariant.latestVersion = TypeAdapters.STRING.read(in);
                        break;
                    case "offerTitleIcon":
                        productVariant.offerTitleIcon = this.offerTitleIconAdapter.read(in);
                        break;
                    case "offerTitle":
                        productVariant.offerTitle = TypeAdapters.STRING.read(in);
                        break;
                    case "productCardTagDetails":
                        productVariant.productCardTagDetails = this.productCardTagDetailsAdapter.read(in);
                        break;
                    case "adContext":
                        productVariant.adContext = this.adContextAdapter.read(in);
                        break;
                    case "flexiblePrice":
                        // The flexiblePrice key fills variantInfo, one of the three values checked
                        // after the loop.
                        productVariant.variantInfo = this.flexiblePriceAdapter.read(in);
                        break;
                    case "itemId":
                        productVariant.itemId = TypeAdapters.STRING.read(in);
                        break;
                    case "rating":
                        productVariant.rating = this.ratingAdapter.read(in);
                        break;
                    case "pricing":
                        productVariant.pricing = this.pricingAdapter.read(in);
                        break;
                    case "buyability":
                        productVariant.buyability = this.buyabilityAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
            // The checks run only after the whole object has been consumed, in a fixed order:
            // type, then id, then flexiblePrice. For example, {"type":"t","id":"1"} passes the
            // first two checks and fails with the flexiblePrice message, while {} fails with the
            // type message.
            if (productVariant.type == null) {
                throw new IOException("type cannot be null");
            }
            if (productVariant.id == null) {
                throw new IOException("id cannot be null");
            }
            if (productVariant.variantInfo == null) {
                throw new IOException("flexiblePrice cannot be null");
            }
            return productVariant;
        }
    }

    static {
        TypeToken.get(ProductVariant.class);
    }
}
