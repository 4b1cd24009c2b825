/*
 * Converts ParentProductWidget objects to and from JSON as a Gson TypeAdapter that maps each field
 * by hand instead of by reflection. The constructor takes a Gson instance and looks up one
 * delegate adapter per nested value type. Some of those delegates are wrapped in CommonAdapters
 * list adapters for the array-valued keys. read and write then send each JSON key to its delegate,
 * to TypeAdapters.STRING for plain strings, or to the boolean helper for flags. Both directions
 * require a non-null "type", and both map the JSON key "childMetaData" to the field tags2, so data
 * written by this adapter reads back into the same fields.
 */
package com.flipkart.mapi.model.component.data.renderables.attach;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.catalog.CartItem;
import app.dto2.Token;
import app.dto2.UserSession;
import app.model.PriceInfo;
import app.model.transfer.TransferItem;
import app.model.transfer.TransferRecord;
import app.model.widget2.ParentProductWidget;
import app.model2.KeyValueRecord;
import app.product.model.ProductPriceInfoData;
import app.product.model.ProductTokenData;
import app.response3.Envelope;
import app.tag.TagInfo;
import app.ui.ImageComponent;

import com.flipkart.mapi.model.component.data.renderables.RatingDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.ServiceabilityDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.ServiceabilityData;
import com.flipkart.mapi.model.component.data.renderables.WidgetFlagsDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.WidgetFlagsData;
import com.flipkart.mapi.model.component.data.renderables.PriceData;
import com.flipkart.mapi.model.component.data.renderables.PriceDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.RatingData;
import com.flipkart.mapi.model.component.data.renderables.TextTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.TextValue;
import com.flipkart.mapi.model.component.data.renderables.SelectionDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.SelectionData;
import com.flipkart.mapi.model.discovery.Media;
import com.flipkart.mapi.model.discovery.MediaTypeAdapter;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.model.product.OfferTag;
import productdata.ProductCardTag;

/**
 * TypeAdapter for {@link ParentProductWidget}
 */
public final class ProductItemAdapter extends TypeAdapter<ParentProductWidget> {

    static {
        TypeToken.get(ParentProductWidget.class);
    }

    /**
     * Delegate adapters, all final and assigned once in the constructor, so read and write keep no
     * state of their own between calls and only use these references.
     */
    private final TypeAdapter<Titles> titlesAdapter;
    private final TypeAdapter<RatingData> ratingAdapter;
    /**
     * Shared by two keys: both "media" and "brandImageMedia" are read and written through this one
     * Media adapter.
     */
    private final TypeAdapter<Media> mediaAdapter;
    private final TypeAdapter<PriceData> pricingAdapter;
    private final TypeAdapter<AnalyticsData> analyticsDataAdapter;
    private final TypeAdapter<WidgetFlagsData> flagsAdapter;
    /**
     * The "listingSummary" key is handled by this ServiceabilityData adapter, while the key
     * literally named "serviceability" goes through the Token adapter in serviceabilityAdapter.
     */
    private final TypeAdapter<ServiceabilityData> listingSummaryAdapter;
    private final TypeAdapter<TextValue> tooltipAdapter;
    /**
     * Built on CommonAdapters.ArrayListCreator, whereas the other list adapters in this class are
     * built on CommonAdapters.ArrayListFactory; both wrap the matching single-element adapter.
     */
    private final TypeAdapter<ArrayList<TextValue>> tooltipsListAdapter;
    private final TypeAdapter<TransferRecord> availabilityAdapter;
    private final TypeAdapter<ImageComponent> offerTitleIconAdapter;
    private final TypeAdapter<ProductCardTag> productCardTagDetailAdapter;
    private final TypeAdapter<ArrayList<ProductCardTag>> productCardTagDetailsListAdapter;
    private final TypeAdapter<Token> serviceabilityAdapter;
    private final TypeAdapter<ProductTokenData> subtitleValueAdapter;
    private final TypeAdapter<ProductPriceInfoData> emiInfoAdapter;
    private final TypeAdapter<UserSession> buyabilityAdapter;
    private final TypeAdapter<KeyValueRecord> adContextAdapter;
    /**
     * One list adapter serves five keys: tags, keySpecs, minKeySpecs, pricingAid and
     * additionalMessages.
     */
    private final TypeAdapter<List<String>> stringListAdapter;
    private final TypeAdapter<OfferTag> offerTagAdapter;
    private final TypeAdapter<List<OfferTag>> offerTagsListAdapter;
    private final TypeAdapter<CartItem> offerSummaryAdapter;
    private final TypeAdapter<List<CartItem>> offerSummariesListAdapter;
    private final TypeAdapter<Envelope> spotlightAdapter;
    private final TypeAdapter<TagInfo> gradeAdapter;
    private final TypeAdapter<TransferItem> bundleOfferTagAdapter;
    private final TypeAdapter<List<TransferItem>> bundleOfferTagsListAdapter;
    private final TypeAdapter<SelectionData> productSwatchValueAdapter;
    private final TypeAdapter<PriceInfo> childMetaDataAdapter;
    /**
     * Handles the JSON key "childMetaData", whose value is stored in the field tags2 rather than
     * in a field of the same name.
     */
    private final TypeAdapter<List<PriceInfo>> childMetaDataListAdapter;

    /**
     * Creates the adapter, resolving the delegate adapters it needs.
     *
     * @param gsonContext instance of {@link Gson}
     */
    public ProductItemAdapter(Gson gsonContext) {
        // Tokens are built here only for types whose adapter classes expose no shared token;
        // rating, media, pricing, flags, listing summary, tooltip text and swatch value use static
        // tokens taken from their own adapter classes.
        TypeToken<Titles> titlesToken = TypeToken.get(Titles.class);
        TypeToken<AnalyticsData> analyticsDataToken = TypeToken.get(AnalyticsData.class);
        TypeToken<TransferRecord> transferRecordToken = TypeToken.get(TransferRecord.class);
        TypeToken<ImageComponent> imageComponentToken = TypeToken.get(ImageComponent.class);
        TypeToken<ProductCardTag> productCardTagToken = TypeToken.get(ProductCardTag.class);
        TypeToken<Token> tokenToken = TypeToken.get(Token.class);
        TypeToken<ProductTokenData> productTokenDataToken = TypeToken.get(ProductTokenData.class);
        TypeToken<ProductPriceInfoData> productPriceInfoDataToken = TypeToken.get(ProductPriceInfoData.class);
        TypeToken<UserSession> userSessionToken = TypeToken.get(UserSession.class);
        TypeToken<KeyValueRecord> keyValueRecordToken = TypeToken.get(KeyValueRecord.class);
        TypeToken<OfferTag> offerTagToken = TypeToken.get(OfferTag.class);
        TypeToken<CartItem> cartItemToken = TypeToken.get(CartItem.class);
        TypeToken<Envelope> envelopeToken = TypeToken.get(Envelope.class);
        TypeToken<TagInfo> tagInfoToken = TypeToken.get(TagInfo.class);
        TypeToken<TransferItem> transferItemToken = TypeToken.get(TransferItem.class);
        TypeToken<PriceInfo> priceInfoToken = TypeToken.get(PriceInfo.class);

        // Each getAdapter call asks the given Gson for the adapter it has registered or can create
        // for that type. Storing the result means the lookup happens once per ProductItemAdapter
        // rather than once per field per call.
        this.titlesAdapter = gsonContext.getAdapter(titlesToken);
        this.ratingAdapter = gsonContext.getAdapter(RatingDataTypeAdapter.typeToken);
        this.mediaAdapter = gsonContext.getAdapter(MediaTypeAdapter.TYPE_TOKEN);
        this.pricingAdapter = gsonContext.getAdapter(PriceDataTypeAdapter.typeToken);
        this.analyticsDataAdapter = gsonContext.getAdapter(analyticsDataToken);
        this.flagsAdapter = gsonContext.getAdapter(WidgetFlagsDataTypeAdapter.typeToken);
        this.listingSummaryAdapter = gsonContext.getAdapter(ServiceabilityDataTypeAdapter.typeToken);
        this.tooltipAdapter = gsonContext.getAdapter(TextTypeAdapter.textToken);
        // List adapters are composed locally from an element adapter and a list creator, not
        // looked up from Gson, so the element adapter must be assigned before this line.
        this.tooltipsListAdapter = new CommonAdapters.ListAdapter<>(this.tooltipAdapter, new CommonAdapters.ArrayListCreator<TextValue>());
        this.availabilityAdapter = gsonContext.getAdapter(transferRecordToken);
        this.offerTitleIconAdapter = gsonContext.getAdapter(imageComponentToken);
        this.productCardTagDetailAdapter = gsonContext.getAdapter(productCardTagToken);
        // Relies on productCardTagDetailAdapter having been set on the line above; swapping these
        // two assignments would pass null as the element adapter.
        this.productCardTagDetailsListAdapter = new CommonAdapters.ListAdapter<>(this.productCardTagDetailAdapter, new CommonAdapters.ArrayListCreator<ProductCardTag>());
        this.serviceabilityAdapter = gsonContext.getAdapter(tokenToken);
        this.subtitleValueAdapter = gsonContext.getAdapter(productTokenDataToken);
        this.emiInfoAdapter = gsonContext.getAdapter(productPriceInfoDataToken);
        this.buyabilityAdapter = gsonContext.getAdapter(userSessionToken);
        this.adContextAdapter = gsonContext.getAdapter(keyValueRecordToken);
        // The element adapter here is TypeAdapters.STRING, the same one used for the single string-like
        // keys in read(). List elements and those scalar keys are therefore handled alike.
        this.stringListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
        this.offerTagAdapter = gsonContext.getAdapter(offerTagToken);
        // Same ordering rule as the other list adapters: offerTagAdapter is resolved first, then
        // wrapped.
        this.offerTagsListAdapter = new CommonAdapters.ListAdapter<>(this.offerTagAdapter, new CommonAdapters.ArrayListFactory<OfferTag>());
        this.offerSummaryAdapter = gsonContext.getAdapter(cartItemToken);
        this.offerSummariesListAdapter = new CommonAdapters.ListAdapter<>(this.offerSummaryAdapter, new CommonAdapters.ArrayListFactory<CartItem>());
        this.spotlightAdapter = gsonContext.getAdapter(envelopeToken);
        this.gradeAdapter = gsonContext.getAdapter(tagInfoToken);
        this.bundleOfferTagAdapter = gsonContext.getAdapter(transferItemToken);
        this.bundleOfferTagsListAdapter = new CommonAdapters.ListAdapter<>(this.bundleOfferTagAdapter, new CommonAdapters.ArrayListFactory<TransferItem>());
        this.productSwatchValueAdapter = gsonContext.getAdapter(SelectionDataTypeAdapter.TYPE_TOKEN);
        this.childMetaDataAdapter = gsonContext.getAdapter(priceInfoToken);
        this.childMetaDataListAdapter = new CommonAdapters.ListAdapter<>(this.childMetaDataAdapter, new CommonAdapters.ArrayListFactory<PriceInfo>());
    }

    /**
     * Reads one JSON value and returns a new ParentProductWidget, or null. A JSON null is consumed
     * and gives null. An object is parsed key by key and must contain a non-null "type". Any other
     * token is skipped and also gives null.
     */
    @Override
    public ParentProductWidget read(JsonReader in) throws IOException {
        ParentProductWidget out = null;
        // peek does not consume the token, so each branch below can still read or skip the whole
        // value itself.
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
        } else if (JsonToken.BEGIN_OBJECT == peeked) {
            in.beginObject();
            out = new ParentProductWidget();
            // Keys may come in any order. If a key appears twice, the later value overwrites the
            // earlier one because each case is a plain assignment. Absent keys leave the field at
            // whatever the no-arg constructor set.
            while (in.hasNext()) {
                String nextName = in.nextName();
                switch (nextName) {
                    // TypeAdapters.STRING turns a JSON null into null, a boolean into "true" or
                    // "false", and a number into its text. For example, "type": 5 yields the
                    // string "5" and passes the null check below.
                    case "type":
                        out.type = TypeAdapters.STRING.read(in);
                        break;
                    case "itemId":
                        out.itemId = TypeAdapters.STRING.read(in);
                        break;
                    case "vertical":
                        out.vertical = TypeAdapters.STRING.read(in);
                        break;
                    case "id":
                        out.id = TypeAdapters.STRING.read(in);
                        break;
                    case "titles":
                        out.titles = this.titlesAdapter.read(in);
                        break;
                    case "rating":
                        out.rating = this.ratingAdapter.read(in);
                        break;
                    case "media":
                        out.media = this.mediaAdapter.read(in);
                        break;
                    case "brandImageMedia":
                        // Reuses the same Media adapter as "media", so both keys accept exactly
                        // the same JSON shape.
                        out.brandImageMedia = this.mediaAdapter.read(in);
                        break;
                    case "pricing":
                        out.pricing = this.pricingAdapter.read(in);
                        break;
                    case "analyticsData":
                        out.analyticsData = this.analyticsDataAdapter.read(in);
                        break;
                    case "flags":
                        out.flags = this.flagsAdapter.read(in);
                        break;
                    case "smartUrl":
                        out.smartUrl = TypeAdapters.STRING.read(in);
                        break;
                    case "baseUrl":
                        out.baseUrl = TypeAdapters.STRING.read(in);
                        break;
                    case "listingSummary":
                        out.listingSummary = this.listingSummaryAdapter.read(in);
                        break;
                    case "hasLogged":
                        // The field's current value is handed to the CommonAdapters boolean helper
                        // together with the reader, and the helper's return value replaces the
                        // field. The other boolean keys below follow the same pattern.
                        out.hasLogged = CommonAdapters.BooleanAdapter.read(in, out.hasLogged);
                        break;
                    case "checked":
                        out.checked = CommonAdapters.BooleanAdapter.read(in, out.checked);
                        break;
                    case "listingId":
                        out.listingId = TypeAdapters.STRING.read(in);
                        break;
                    case "tooltips":
                        out.tooltips = this.tooltipsListAdapter.read(in);
                        break;
                    case "availability":
                        out.availability = this.availabilityAdapter.read(in);
                        break;
                    case "offerTitle":
                        out.offerTitle = TypeAdapters.STRING.read(in);
                        break;
                    case "offerTitleIcon":
                        out.offerTitleIcon = this.offerTitleIconAdapter.read(in);
                        break;
                    case "productCardTagDetails":
                        out.productCardTagDetails = this.productCardTagDetailsListAdapter.read(in);
                        break;
                    case "serviceability":
                        out.serviceability = this.serviceabilityAdapter.read(in);
                        break;
                    case "subtitleValue":
                        out.subtitleValue = this.subtitleValueAdapter.read(in);
                        break;
                    case "emiInfo":
                        out.emiInfo = this.emiInfoAdapter.read(in);
                        break;
                    case "buyability":
                        out.buyability = this.buyabilityAdapter.read(in);
                        break;
                    case "adContext":
                        out.adContext = this.adContextAdapter.read(in);
                        break;
                    case "tags":
                        // Reads a JSON array of strings through the shared string list adapter,
                        // with each element decoded by TypeAdapters.STRING.
                        out.tags = this.stringListAdapter.read(in);
                        break;
                    case "offerTags":
                        out.offerTags = this.offerTagsListAdapter.read(in);
                        break;
                    case "keySpecs":
                        // Same shared adapter as "tags"; keySpecs and tags receive independent
                        // lists because each call reads its own array from the stream.
                        out.keySpecs = this.stringListAdapter.read(in);
                        break;
                    case "latestVersion":
                        out.latestVersion = TypeAdapters.STRING.read(in);
                        break;
                    case "latestVersionUrl":
                        out.latestVersionUrl = TypeAdapters.STRING.read(in);
                        break;
                    case "warrantySummary":
                        out.warrantySummary = TypeAdapters.STRING.read(in);
                        break;
                    case "primarySaleTag":
                        out.primarySaleTag = TypeAdapters.STRING.read(in);
                        break;
                    case "offerSummaries":
                        out.offerSummaries = this.offerSummariesListAdapter.read(in);
                        break;
                    case "minKeySpecs":
                        out.minKeySpecs = this.stringListAdapter.read(in);
                        break;
                    case "pricingAid":
                        out.pricingAid = this.stringListAdapter.read(in);
                        break;
                    case "exclusiveTag":
                        out.exclusiveTag = TypeAdapters.STRING.read(in);
                        break;
                    case "productBrand":
                        out.productBrand = TypeAdapters.STRING.read(in);
                        break;
                    case "spotlight":
                        out.spotlight = this.spotlightAdapter.read(in);
                        break;
                    case "grade":
                        out.grade = this.gradeAdapter.read(in);
                        break;
                    case "conditionCallout":
                        out.conditionCallout = CommonAdapters.BooleanAdapter.read(in, out.conditionCallout);
                        break;
                    case "additionalMessages":
                        out.additionalMessages = this.stringListAdapter.read(in);
                        break;
                    case "hasBundleOffer":
                        out.hasBundleOffer = CommonAdapters.BooleanAdapter.read(in, out.hasBundleOffer);
                        break;
                    case "variantsRequired":
                        out.variantsRequired = CommonAdapters.BooleanAdapter.read(in, out.variantsRequired);
                        break;
                    case "swatchPresentUpfront":
                        out.swatchPresentUpfront = CommonAdapters.BooleanAdapter.read(in, out.swatchPresentUpfront);
                        break;
                    case "bundleOfferTags":
                        out.bundleOfferTags = this.bundleOfferTagsListAdapter.read(in);
                        break;
                    case "productSwatchValue":
                        out.productSwatchValue = this.productSwatchValueAdapter.read(in);
                        break;
                    case "showCheckBox":
                        out.showCheckBox = CommonAdapters.BooleanAdapter.read(in, out.showCheckBox);
                        break;
                    case "parent":
                        out.parent = CommonAdapters.BooleanAdapter.read(in, out.parent);
                        break;
                    case "childMetaData":
                        // The key is "childMetaData" but the target is tags2; write emits tags2
                        // under the same key, so a written object reads back into the same field.
                        out.tags2 = this.childMetaDataListAdapter.read(in);
                        break;
                    default:
                        // Unrecognised keys are skipped whole, including nested objects or arrays,
                        // which keeps the reader positioned at the next key. For example, "foo":
                        // {"a": [1, 2]} is skipped as one value.
                        in.skipValue();
                }
            }
            // The object is closed before the type check. An input without "type" is therefore
            // fully consumed before the exception is thrown.
            in.endObject();
            // "type" is mandatory. {"type": "X", "tags": ["a", "b"]} gives type "X" and tags [a,
            // b], while {"itemId": "7"}, or "type": null, throws here.
            if (null == out.type) {
                throw new IOException("type cannot be null");
            }
        } else {
            // Strings, numbers, booleans and arrays at this position are consumed and ignored. For
            // example, the input [1, 2] is skipped entirely and read returns null.
            in.skipValue();
        }
        return out;
    }

    /**
     * Writes the widget as one JSON object, or a JSON null for a null widget. Every key is written
     * in the fixed order below, whether or not its field is set.
     */
    @Override
    public void write(JsonWriter out, ParentProductWidget value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        // Key order here is independent of the order in which read accepts keys. read tolerates
        // any order, so the order only affects how the output looks.
        out.beginObject();
        // The name is emitted before the null check. If type is null, the exception is thrown with
        // the writer already inside an unfinished object.
        out.name("type");
        if (null == value.type) {
            throw new IOException("type cannot be null");
        } else {
            TypeAdapters.STRING.write(out, value.type);
        }
        // Reference fields follow one pattern: delegate when non-null, otherwise an explicit
        // nullValue. With a JsonWriter that does not serialize nulls, Gson drops both the pending
        // name and the null, so the key is omitted from the output.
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
        out.name("id");
        if (null != value.id) {
            TypeAdapters.STRING.write(out, value.id);
        } else {
            out.nullValue();
        }
        out.name("titles");
        if (null != value.titles) {
            this.titlesAdapter.write(out, value.titles);
        } else {
            out.nullValue();
        }
        out.name("rating");
        if (null != value.rating) {
            this.ratingAdapter.write(out, value.rating);
        } else {
            out.nullValue();
        }
        out.name("media");
        if (null != value.media) {
            this.mediaAdapter.write(out, value.media);
        } else {
            out.nullValue();
        }
        out.name("brandImageMedia");
        if (null != value.brandImageMedia) {
            this.mediaAdapter.write(out, value.brandImageMedia);
        } else {
            out.nullValue();
        }
        out.name("pricing");
        if (null != value.pricing) {
            this.pricingAdapter.write(out, value.pricing);
        } else {
            out.nullValue();
        }
        out.name("analyticsData");
        if (null != value.analyticsData) {
            this.analyticsDataAdapter.write(out, value.analyticsData);
        } else {
            out.nullValue();
        }
        out.name("flags");
        if (null != value.flags) {
            this.flagsAdapter.write(out, value.flags);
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
        out.name("listingSummary");
        if (null != value.listingSummary) {
            this.listingSummaryAdapter.write(out, value.listingSummary);
        } else {
            out.nullValue();
        }
        // Flag keys get no null check and are handed straight to JsonWriter.value, so they are
        // always written alongside the other keys.
        out.name("hasLogged");
        out.value(value.hasLogged);
        out.name("checked");
        out.value(value.checked);
        out.name("listingId");
        if (null != value.listingId) {
            TypeAdapters.STRING.write(out, value.listingId);
        } else {
            out.nullValue();
        }
        out.name("tooltips");
        if (null != value.tooltips) {
            this.tooltipsListAdapter.write(out, value.tooltips);
        } else {
            out.nullValue();
        }
        out.name("availability");
        if (null != value.availability) {
            this.availabilityAdapter.write(out, value.availability);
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
            this.offerTitleIconAdapter.write(out, value.offerTitleIcon);
        } else {
            out.nullValue();
        }
        out.name("productCardTagDetails");
        if (null != value.productCardTagDetails) {
            this.productCardTagDetailsListAdapter.write(out, value.productCardTagDetails);
        } else {
            out.nullValue();
        }
        out.name("serviceability");
        if (null != value.serviceability) {
            this.serviceabilityAdapter.write(out, value.serviceability);
        } else {
            out.nullValue();
        }
        out.name("subtitleValue");
        if (null != value.subtitleValue) {
            this.subtitleValueAdapter.write(out, value.subtitleValue);
        } else {
            out.nullValue();
        }
        out.name("emiInfo");
        if (null != value.emiInfo) {
            this.emiInfoAdapter.write(out, value.emiInfo);
        } else {
            out.nullValue();
        }
        out.name("buyability");
        if (null != value.buyability) {
            this.buyabilityAdapter.write(out, value.buyability);
        } else {
            out.nullValue();
        }
        out.name("adContext");
        if (null != value.adContext) {
            this.adContextAdapter.write(out, value.adContext);
        } else {
            out.nullValue();
        }
        // Same shared string list adapter used in read; tags, keySpecs, minKeySpecs, pricingAid
        // and additionalMessages are each written as a JSON array of strings.
        out.name("tags");
        if (null != value.tags) {
            this.stringListAdapter.write(out, value.tags);
        } else {
            out.nullValue();
        }
        out.name("offerTags");
        if (null != value.offerTags) {
            this.offerTagsListAdapter.write(out, value.offerTags);
        } else {
            out.nullValue();
        }
        out.name("keySpecs");
        if (null != value.keySpecs) {
            this.stringListAdapter.write(out, value.keySpecs);
        } else {
            out.nullValue();
        }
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
            this.offerSummariesListAdapter.write(out, value.offerSummaries);
        } else {
            out.nullValue();
        }
        out.name("minKeySpecs");
        if (null != value.minKeySpecs) {
            this.stringListAdapter.write(out, value.minKeySpecs);
        } else {
            out.nullValue();
        }
        out.name("pricingAid");
        if (null != value.pricingAid) {
            this.stringListAdapter.write(out, value.pricingAid);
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
        out.name("grade");
        if (null != value.grade) {
            this.gradeAdapter.write(out, value.grade);
        } else {
            out.nullValue();
        }
        out.name("conditionCallout");
        // conditionCallout is written between the grade and additionalMessages keys, unlike the
        // other flags, which appear in pairs or groups; its position does not affect reading.
        out.value(value.conditionCallout);
        out.name("additionalMessages");
        if (null != value.additionalMessages) {
            this.stringListAdapter.write(out, value.additionalMessages);
        } else {
            out.nullValue();
        }
        out.name("hasBundleOffer");
        out.value(value.hasBundleOffer);
        out.name("variantsRequired");
        out.value(value.variantsRequired);
        out.name("swatchPresentUpfront");
        out.value(value.swatchPresentUpfront);
        out.name("bundleOfferTags");
        if (null != value.bundleOfferTags) {
            this.bundleOfferTagsListAdapter.write(out, value.bundleOfferTags);
        } else {
            out.nullValue();
        }
        out.name("productSwatchValue");
        if (null != value.productSwatchValue) {
            this.productSwatchValueAdapter.write(out, value.productSwatchValue);
        } else {
            out.nullValue();
        }
        out.name("showCheckBox");
        out.value(value.showCheckBox);
        out.name("parent");
        out.value(value.parent);
        // Writes the field tags2 under the key "childMetaData", the mirror of the mapping in read.
        out.name("childMetaData");
        if (null != value.tags2) {
            this.childMetaDataListAdapter.write(out, value.tags2);
        } else {
            out.nullValue();
        }
        // Closes the object that was opened at the start; on every path that does not throw, each
        // name written above has been followed by exactly one value.
        out.endObject();
    }
}
