/*
 * Converts ProductListingWidget to and from JSON with Gson's streaming API. The constructor gets
 * every nested adapter from the Gson instance once and wraps element adapters in ListAdapter for
 * list fields, so read and write reuse the same instances. read walks the object key by key, sends
 * each known key to its field and skips the rest, then rejects the result if no non-null "type"
 * was set. write emits every key in a fixed order and writes explicit nulls for absent references.
 * Several JSON keys feed fields with other names, such as "productSwatchValue" into layout and
 * "showCheckBox" into hasMore; read and write use the same pairing, so values survive a round
 * trip.
 */
package com.flipkart.mapi.model.component.data.renderables.attach;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.BooleanAdapter;
import adapters.CommonAdapters.ListAdapter;
import adapters.CommonAdapters.ListFactory;

import app.model2.KeyValueRecord;

import app.catalog.CartItem;

import com.flipkart.mapi.model.component.data.renderables.PriceData;
import com.flipkart.mapi.model.component.data.renderables.PriceDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.RatingData;
import com.flipkart.mapi.model.component.data.renderables.RatingDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.SelectionData;
import com.flipkart.mapi.model.component.data.renderables.SelectionDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.ServiceabilityData;
import com.flipkart.mapi.model.component.data.renderables.ServiceabilityDataTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.TextTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.TextValue;
import com.flipkart.mapi.model.component.data.renderables.WidgetFlagsData;
import com.flipkart.mapi.model.component.data.renderables.WidgetFlagsDataTypeAdapter;
import com.flipkart.mapi.model.discovery.Media;
import com.flipkart.mapi.model.discovery.MediaTypeAdapter;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.dto2.Token;
import app.dto2.UserSession;

import app.tag.TagInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.product.model.ProductPriceInfoData;
import app.product.model.ProductTokenData;

import app.response3.Envelope;

import app.model.product.OfferTag;
import productdata.ProductCardTag;

import app.model.transfer.TransferItem;
import app.model.transfer.TransferRecord;

import app.ui.ImageComponent;

import app.model.widget2.ProductListingWidget;

public final class ItemDataAdapter extends TypeAdapter<ProductListingWidget> {

    private final TypeAdapter<Titles> titlesAdapter;
    private final TypeAdapter<RatingData> ratingAdapter;
    /**
     * Serves both "media" and "brandImageMedia", since both fields are of type Media.
     */
    private final TypeAdapter<Media> mediaAdapter;
    private final TypeAdapter<PriceData> priceAdapter;
    private final TypeAdapter<AnalyticsData> analyticsAdapter;
    private final TypeAdapter<WidgetFlagsData> flagsAdapter;
    private final TypeAdapter<ServiceabilityData> listingSummaryAdapter;
    private final TypeAdapter<TextValue> tooltipAdapter;
    /**
     * Built here rather than fetched from Gson. It wraps the single-element tooltip adapter in a
     * ListAdapter with a ListFactory to fill the ArrayList<TextValue> field.
     */
    private final TypeAdapter<ArrayList<TextValue>> tooltipsAdapter;
    private final TypeAdapter<TransferRecord> availabilityAdapter;
    private final TypeAdapter<ImageComponent> offerTitleIconAdapter;
    private final TypeAdapter<ProductCardTag> productCardTagAdapter;
    /**
     * Wraps productCardTagAdapter in a ListAdapter with a ListFactory, in the same way
     * tooltipsAdapter wraps tooltipAdapter, for the ArrayList<ProductCardTag> field.
     */
    private final TypeAdapter<ArrayList<ProductCardTag>> productCardTagDetailsAdapter;
    private final TypeAdapter<Token> serviceabilityAdapter;
    private final TypeAdapter<ProductTokenData> subtitleValueAdapter;
    private final TypeAdapter<ProductPriceInfoData> emiInfoAdapter;
    private final TypeAdapter<UserSession> buyabilityAdapter;
    private final TypeAdapter<KeyValueRecord> adContextAdapter;
    /**
     * One instance serves five keys: "pricingAid", "tags", "keySpecs", "minKeySpecs" and
     * "additionalMessages". It wraps Gson's built-in STRING adapter with an ArrayListFactory.
     */
    private final TypeAdapter<List<String>> stringListAdapter;
    private final TypeAdapter<OfferTag> offerTagAdapter;
    private final TypeAdapter<List<OfferTag>> offerTagsAdapter;
    private final TypeAdapter<CartItem> offerSummaryAdapter;
    private final TypeAdapter<List<CartItem>> offerSummariesAdapter;
    private final TypeAdapter<Envelope> spotlightAdapter;
    private final TypeAdapter<TagInfo> gradeAdapter;
    private final TypeAdapter<TransferItem> bundleOfferTagAdapter;
    private final TypeAdapter<List<TransferItem>> bundleOfferTagsAdapter;
    private final TypeAdapter<SelectionData> productSwatchValueAdapter;

    // the token is created once when the class is loaded
    static {
        TypeToken.get(ProductListingWidget.class);
    }

    /**
     * Each adapter is requested from the Gson context once, so read and write never look one up
     * per call. An element adapter must be assigned before the ListAdapter that takes it, such as
     * tooltipAdapter before tooltipsAdapter, because reading a blank final field before assignment
     * will not compile. Some tokens come from the adapter classes, such as
     * RatingDataTypeAdapter.typeToken, and others from TypeToken.get on the model class.
     */
    public ItemDataAdapter(Gson context) {
        titlesAdapter = context.getAdapter(TypeToken.get(Titles.class));
        ratingAdapter = context.getAdapter(RatingDataTypeAdapter.typeToken);
        mediaAdapter = context.getAdapter(MediaTypeAdapter.TYPE_TOKEN);
        priceAdapter = context.getAdapter(PriceDataTypeAdapter.typeToken);
        analyticsAdapter = context.getAdapter(TypeToken.get(AnalyticsData.class));
        flagsAdapter = context.getAdapter(WidgetFlagsDataTypeAdapter.typeToken);
        listingSummaryAdapter = context.getAdapter(ServiceabilityDataTypeAdapter.typeToken);
        tooltipAdapter = context.getAdapter(TextTypeAdapter.textToken);
        tooltipsAdapter = new ListAdapter<>(tooltipAdapter, new ListFactory<>());
        availabilityAdapter = context.getAdapter(TypeToken.get(TransferRecord.class));
        offerTitleIconAdapter = context.getAdapter(TypeToken.get(ImageComponent.class));
        productCardTagAdapter = context.getAdapter(TypeToken.get(ProductCardTag.class));
        productCardTagDetailsAdapter = new ListAdapter<>(productCardTagAdapter, new ListFactory<>());
        serviceabilityAdapter = context.getAdapter(TypeToken.get(Token.class));
        subtitleValueAdapter = context.getAdapter(TypeToken.get(ProductTokenData.class));
        emiInfoAdapter = context.getAdapter(TypeToken.get(ProductPriceInfoData.class));
        buyabilityAdapter = context.getAdapter(TypeToken.get(UserSession.class));
        adContextAdapter = context.getAdapter(TypeToken.get(KeyValueRecord.class));
        // Unlike the others, the element adapter here is TypeAdapters.STRING itself, not one
        // obtained from the Gson context.
        stringListAdapter = new ListAdapter<>(TypeAdapters.STRING, new ArrayListFactory<>());
        offerTagAdapter = context.getAdapter(TypeToken.get(OfferTag.class));
        offerTagsAdapter = new ListAdapter<>(offerTagAdapter, new ArrayListFactory<>());
        offerSummaryAdapter = context.getAdapter(TypeToken.get(CartItem.class));
        offerSummariesAdapter = new ListAdapter<>(offerSummaryAdapter, new ArrayListFactory<>());
        spotlightAdapter = context.getAdapter(TypeToken.get(Envelope.class));
        gradeAdapter = context.getAdapter(TypeToken.get(TagInfo.class));
        bundleOfferTagAdapter = context.getAdapter(TypeToken.get(TransferItem.class));
        bundleOfferTagsAdapter = new ListAdapter<>(bundleOfferTagAdapter, new ArrayListFactory<>());
        productSwatchValueAdapter = context.getAdapter(SelectionDataTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public ProductListingWidget read(JsonReader reader) throws IOException {
        // A JSON null is consumed with nextNull so the stream advances, and the widget is reported
        // as null.
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        // Any other non-object value, such as an array or a number, is consumed in full by
        // skipValue so the surrounding reader stays aligned. It also yields null, not an error.
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        // Fields whose keys never appear keep whatever the new instance starts with. Key order in
        // the input does not matter, and a repeated key overwrites the earlier value.
        ProductListingWidget widgetData = new ProductListingWidget();

        while (reader.hasNext()) {
            String _name = reader.nextName();
            switch (_name) {
                case "titles":
                    widgetData.titles = titlesAdapter.read(reader);
                    break;
                case "rating":
                    widgetData.rating = ratingAdapter.read(reader);
                    break;
                case "media":
                    widgetData.media = mediaAdapter.read(reader);
                    break;
                case "brandImageMedia":
                    // Shares mediaAdapter with "media"; both hold Media values.
                    widgetData.brandImageMedia = mediaAdapter.read(reader);
                    break;
                case "pricing":
                    widgetData.pricing = priceAdapter.read(reader);
                    break;
                case "analyticsData":
                    widgetData.analyticsData = analyticsAdapter.read(reader);
                    break;
                case "flags":
                    widgetData.flags = flagsAdapter.read(reader);
                    break;
                case "smartUrl":
                    // Gson's STRING adapter returns null for a JSON null and turns a JSON boolean
                    // or number into text. For example, 42 becomes the string "42".
                    widgetData.smartUrl = TypeAdapters.STRING.read(reader);
                    break;
                case "baseUrl":
                    widgetData.baseUrl = TypeAdapters.STRING.read(reader);
                    break;
                case "listingSummary":
                    widgetData.listingSummary = listingSummaryAdapter.read(reader);
                    break;
                case "listingId":
                    widgetData.listingId = TypeAdapters.STRING.read(reader);
                    break;
                case "tooltips":
                    // A JSON array is read into the ArrayList built by the ListFactory given to
                    // tooltipsAdapter; each element goes through the text adapter.
                    widgetData.tooltips = tooltipsAdapter.read(reader);
                    break;
                case "availability":
                    widgetData.availability = availabilityAdapter.read(reader);
                    break;
                case "offerTitle":
                    widgetData.offerTitle = TypeAdapters.STRING.read(reader);
                    break;
                case "offerTitleIcon":
                    widgetData.offerTitleIcon = offerTitleIconAdapter.read(reader);
                    break;
                case "productCardTagDetails":
                    widgetData.productCardTagDetails = productCardTagDetailsAdapter.read(reader);
                    break;
                case "serviceability":
                    widgetData.serviceability = serviceabilityAdapter.read(reader);
                    break;
                case "subtitleValue":
                    widgetData.subtitleValue = subtitleValueAdapter.read(reader);
                    break;
                case "emiInfo":
                    widgetData.emiInfo = emiInfoAdapter.read(reader);
                    break;
                case "pricingAid":
                    // "pricingAid", "tags", "keySpecs", "minKeySpecs" and "additionalMessages" all
                    // share stringListAdapter, so each becomes a list of strings.
                    widgetData.pricingAid = stringListAdapter.read(reader);
                    break;
                case "buyability":
                    widgetData.buyability = buyabilityAdapter.read(reader);
                    break;
                case "adContext":
                    widgetData.adContext = adContextAdapter.read(reader);
                    break;
                case "latestVersionUrl":
                    widgetData.latestVersionUrl = TypeAdapters.STRING.read(reader);
                    break;
                case "tags":
                    widgetData.tags = stringListAdapter.read(reader);
                    break;
                case "offerTags":
                    widgetData.offerTags = offerTagsAdapter.read(reader);
                    break;
                case "keySpecs":
                    widgetData.keySpecs = stringListAdapter.read(reader);
                    break;
                case "latestVersion":
                    widgetData.latestVersion = TypeAdapters.STRING.read(reader);
                    break;
                case "warrantySummary":
                    widgetData.warrantySummary = TypeAdapters.STRING.read(reader);
                    break;
                case "primarySaleTag":
                    widgetData.primarySaleTag = TypeAdapters.STRING.read(reader);
                    break;
                case "offerSummaries":
                    widgetData.offerSummaries = offerSummariesAdapter.read(reader);
                    break;
                case "minKeySpecs":
                    widgetData.minKeySpecs = stringListAdapter.read(reader);
                    break;
                case "itemId":
                    widgetData.itemId = TypeAdapters.STRING.read(reader);
                    break;
                case "vertical":
                    widgetData.vertical = TypeAdapters.STRING.read(reader);
                    break;
                case "id":
                    widgetData.id = TypeAdapters.STRING.read(reader);
                    break;
                case "exclusiveTag":
                    widgetData.exclusiveTag = TypeAdapters.STRING.read(reader);
                    break;
                case "productBrand":
                    widgetData.productBrand = TypeAdapters.STRING.read(reader);
                    break;
                case "spotlight":
                    widgetData.spotlight = spotlightAdapter.read(reader);
                    break;
                case "grade":
                    widgetData.grade = gradeAdapter.read(reader);
                    break;
                case "hasLogged":
                    // Each boolean key passes the field's current value to BooleanAdapter.read,
                    // and the returned value is stored back into the same field.
                    widgetData.hasLogged = BooleanAdapter.read(reader, widgetData.hasLogged);
                    break;
                case "productSwatchValue":
                    // The key "productSwatchValue" fills the layout field; write emits layout
                    // under the same key.
                    widgetData.layout = productSwatchValueAdapter.read(reader);
                    break;
                case "additionalMessages":
                    // The key "additionalMessages" fills productIds, and write sends productIds
                    // back out under "additionalMessages".
                    widgetData.productIds = stringListAdapter.read(reader);
                    break;
                case "hasBundleOffer":
                    // The four booleans that follow pair keys and fields as hasBundleOffer to
                    // showHeader, isParent to showFooter, variantsRequired to expanded and
                    // swatchPresentUpfront to clickable. write uses the same pairs.
                    widgetData.showHeader = BooleanAdapter.read(reader, widgetData.showHeader);
                    break;
                case "isParent":
                    widgetData.showFooter = BooleanAdapter.read(reader, widgetData.showFooter);
                    break;
                case "variantsRequired":
                    widgetData.expanded = BooleanAdapter.read(reader, widgetData.expanded);
                    break;
                case "swatchPresentUpfront":
                    widgetData.clickable = BooleanAdapter.read(reader, widgetData.clickable);
                    break;
                case "showCheckBox":
                    // The key "showCheckBox" fills hasMore; write emits hasMore last under this
                    // key.
                    widgetData.hasMore = BooleanAdapter.read(reader, widgetData.hasMore);
                    break;
                case "checked":
                    widgetData.checked = BooleanAdapter.read(reader, widgetData.checked);
                    break;
                case "bundleOfferTags":
                    // The key "bundleOfferTags" fills entries through a ListAdapter over the
                    // TransferItem adapter.
                    widgetData.entries = bundleOfferTagsAdapter.read(reader);
                    break;
                case "type":
                    widgetData.type = TypeAdapters.STRING.read(reader);
                    break;
                case "conditionCallout":
                    widgetData.conditionCallout = BooleanAdapter.read(reader, widgetData.conditionCallout);
                    break;
                // Unknown keys are skipped whole, including nested objects and arrays, so the loop
                // stays at the next name.
                default:
                    reader.skipValue();
                    break;
            }
        }
        // endObject runs before the type check, so the whole object has been consumed even when
        // the check then fails.
        reader.endObject();
        // "type" is the only required field. Input such as {"itemId":"x"} or {"type":null} leaves
        // it null and fails the read with IOException, which rises out of the caller's
        // deserialization, not a null return.
        if (null == widgetData.type) {
            throw new IOException("type cannot be null");
        }
        return widgetData;
    }

    @Override
    public void write(JsonWriter writer, ProductListingWidget value) throws IOException {
        // A null widget becomes a JSON null instead of an object.
        if (null == value) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        // "type" is written first, and its null check runs after the key name but before any
        // value. A widget with a null type therefore throws here, mirroring the check in read.
        writer.name("type");
        String type = value.type;
        if (null == type) {
            throw new IOException("type cannot be null");
        }
        // One local reference to Gson's STRING adapter writes every plain string field below.
        TypeAdapter<String> typeAdapter = TypeAdapters.STRING;
        typeAdapter.write(writer, type);

        // Every reference field follows this pattern: key name, then the delegate adapter or an
        // explicit null. The output therefore always has every key, even when the widget is mostly
        // empty.
        writer.name("itemId");
        String itemId = value.itemId;
        if (null != itemId) {
            typeAdapter.write(writer, itemId);
        } else {
            writer.nullValue();
        }

        writer.name("vertical");
        String vertical = value.vertical;
        if (null != vertical) {
            typeAdapter.write(writer, vertical);
        } else {
            writer.nullValue();
        }

        writer.name("id");
        String id = value.id;
        if (null != id) {
            typeAdapter.write(writer, id);
        } else {
            writer.nullValue();
        }

        writer.name("titles");
        Titles titles = value.titles;
        if (null != titles) {
            titlesAdapter.write(writer, titles);
        } else {
            writer.nullValue();
        }

        writer.name("rating");
        RatingData ratingData = value.rating;
        if (null != ratingData) {
            ratingAdapter.write(writer, ratingData);
        } else {
            writer.nullValue();
        }

        writer.name("media");
        Media media = value.media;
        if (null != media) {
            mediaAdapter.write(writer, media);
        } else {
            writer.nullValue();
        }

        // Reuses mediaAdapter, so media and brandImageMedia share one encoding.
        writer.name("brandImageMedia");
        Media brandImageMedia = value.brandImageMedia;
        if (null != brandImageMedia) {
            mediaAdapter.write(writer, brandImageMedia);
        } else {
            writer.nullValue();
        }

        writer.name("pricing");
        PriceData price = value.pricing;
        if (null != price) {
            priceAdapter.write(writer, price);
        } else {
            writer.nullValue();
        }

        writer.name("analyticsData");
        AnalyticsData analyticsData = value.analyticsData;
        if (null != analyticsData) {
            analyticsAdapter.write(writer, analyticsData);
        } else {
            writer.nullValue();
        }

        writer.name("flags");
        WidgetFlagsData flags = value.flags;
        if (null != flags) {
            flagsAdapter.write(writer, flags);
        } else {
            writer.nullValue();
        }

        writer.name("smartUrl");
        String smartUrl = value.smartUrl;
        if (null != smartUrl) {
            typeAdapter.write(writer, smartUrl);
        } else {
            writer.nullValue();
        }

        writer.name("baseUrl");
        String baseUrl = value.baseUrl;
        if (null != baseUrl) {
            typeAdapter.write(writer, baseUrl);
        } else {
            writer.nullValue();
        }

        writer.name("listingSummary");
        ServiceabilityData summary = value.listingSummary;
        if (null != summary) {
            listingSummaryAdapter.write(writer, summary);
        } else {
            writer.nullValue();
        }

        // Primitive booleans are always written as true or false and have no null branch.
        writer.name("hasLogged");
        writer.value(value.hasLogged);

        // "checked" is written here, near the top, while read handles it near the end. Because
        // read dispatches by name, the two orders need not match.
        writer.name("checked");
        writer.value(value.checked);

        writer.name("listingId");
        String listingId = value.listingId;
        if (null != listingId) {
            typeAdapter.write(writer, listingId);
        } else {
            writer.nullValue();
        }

        writer.name("tooltips");
        // Written through tooltipsAdapter, which writes each element with the text adapter.
        ArrayList<TextValue> tooltips = value.tooltips;
        if (null != tooltips) {
            tooltipsAdapter.write(writer, tooltips);
        } else {
            writer.nullValue();
        }

        writer.name("availability");
        TransferRecord availability = value.availability;
        if (null != availability) {
            availabilityAdapter.write(writer, availability);
        } else {
            writer.nullValue();
        }

        writer.name("offerTitle");
        String offerTitle = value.offerTitle;
        if (null != offerTitle) {
            typeAdapter.write(writer, offerTitle);
        } else {
            writer.nullValue();
        }

        writer.name("offerTitleIcon");
        ImageComponent offerTitleIcon = value.offerTitleIcon;
        if (null != offerTitleIcon) {
            offerTitleIconAdapter.write(writer, offerTitleIcon);
        } else {
            writer.nullValue();
        }

        writer.name("productCardTagDetails");
        ArrayList<ProductCardTag> productCardTagDetails = value.productCardTagDetails;
        if (null != productCardTagDetails) {
            productCardTagDetailsAdapter.write(writer, productCardTagDetails);
        } else {
            writer.nullValue();
        }

        writer.name("serviceability");
        Token serviceability = value.serviceability;
        if (null != serviceability) {
            serviceabilityAdapter.write(writer, serviceability);
        } else {
            writer.nullValue();
        }

        writer.name("subtitleValue");
        ProductTokenData subtitleValue = value.subtitleValue;
        if (null != subtitleValue) {
            subtitleValueAdapter.write(writer, subtitleValue);
        } else {
            writer.nullValue();
        }

        writer.name("emiInfo");
        ProductPriceInfoData emiInfo = value.emiInfo;
        if (null != emiInfo) {
            emiInfoAdapter.write(writer, emiInfo);
        } else {
            writer.nullValue();
        }

        writer.name("buyability");
        UserSession buyability = value.buyability;
        if (null != buyability) {
            buyabilityAdapter.write(writer, buyability);
        } else {
            writer.nullValue();
        }

        writer.name("adContext");
        KeyValueRecord adContext = value.adContext;
        if (null != adContext) {
            adContextAdapter.write(writer, adContext);
        } else {
            writer.nullValue();
        }

        // "tags", "keySpecs", "minKeySpecs", "pricingAid" and "additionalMessages" all go through
        // the one shared stringListAdapter.
        writer.name("tags");
        List<String> tags = value.tags;
        if (null != tags) {
            stringListAdapter.write(writer, tags);
        } else {
            writer.nullValue();
        }

        writer.name("offerTags");
        List<OfferTag> offerTags = value.offerTags;
        if (null != offerTags) {
            offerTagsAdapter.write(writer, offerTags);
        } else {
            writer.nullValue();
        }

        writer.name("keySpecs");
        List<String> keySpecs = value.keySpecs;
        if (null != keySpecs) {
            stringListAdapter.write(writer, keySpecs);
        } else {
            writer.nullValue();
        }

        writer.name("latestVersion");
        String latestVersion = value.latestVersion;
        if (null != latestVersion) {
            typeAdapter.write(writer, latestVersion);
        } else {
            writer.nullValue();
        }

        writer.name("latestVersionUrl");
        String latestVersionUrl = value.latestVersionUrl;
        if (null != latestVersionUrl) {
            typeAdapter.write(writer, latestVersionUrl);
        } else {
            writer.nullValue();
        }

        writer.name("warrantySummary");
        String warrantySummary = value.warrantySummary;
        if (null != warrantySummary) {
            typeAdapter.write(writer, warrantySummary);
        } else {
            writer.nullValue();
        }

        writer.name("primarySaleTag");
        String primarySaleTag = value.primarySaleTag;
        if (null != primarySaleTag) {
            typeAdapter.write(writer, primarySaleTag);
        } else {
            writer.nullValue();
        }

        writer.name("offerSummaries");
        // Each CartItem is written by offerSummaryAdapter through the wrapping list adapter.
        List<CartItem> offers = value.offerSummaries;
        if (null != offers) {
            offerSummariesAdapter.write(writer, offers);
        } else {
            writer.nullValue();
        }

        writer.name("minKeySpecs");
        List<String> minKeySpecs = value.minKeySpecs;
        if (null != minKeySpecs) {
            stringListAdapter.write(writer, minKeySpecs);
        } else {
            writer.nullValue();
        }

        writer.name("pricingAid");
        List<String> aidList = value.pricingAid;
        if (null != aidList) {
            stringListAdapter.write(writer, aidList);
        } else {
            writer.nullValue();
        }

        writer.name("exclusiveTag");
        String exclusiveTag = value.exclusiveTag;
        if (null != exclusiveTag) {
            typeAdapter.write(writer, exclusiveTag);
        } else {
            writer.nullValue();
        }

        writer.name("productBrand");
        String productBrand = value.productBrand;
        if (null != productBrand) {
            typeAdapter.write(writer, productBrand);
        } else {
            writer.nullValue();
        }

        writer.name("spotlight");
        Envelope spotlight = value.spotlight;
        if (null != spotlight) {
            spotlightAdapter.write(writer, spotlight);
        } else {
            writer.nullValue();
        }

        writer.name("grade");
        TagInfo grade = value.grade;
        if (null != grade) {
            gradeAdapter.write(writer, grade);
        } else {
            writer.nullValue();
        }

        // Written as a primitive boolean, after the spotlight and grade objects.
        writer.name("conditionCallout");
        writer.value(value.conditionCallout);

        writer.name("additionalMessages");
        // productIds is emitted under "additionalMessages", the inverse of read. For example,
        // productIds ["a","b"] gives "additionalMessages":["a","b"].
        List<String> messages = value.productIds;
        if (null != messages) {
            stringListAdapter.write(writer, messages);
        } else {
            writer.nullValue();
        }

        // The inverse of the renamed boolean keys in read. For example, showHeader true is written
        // as "hasBundleOffer":true and read back into showHeader.
        writer.name("hasBundleOffer");
        writer.value(value.showHeader);
        writer.name("isParent");
        writer.value(value.showFooter);
        writer.name("variantsRequired");
        writer.value(value.expanded);
        writer.name("swatchPresentUpfront");
        writer.value(value.clickable);

        writer.name("bundleOfferTags");
        // entries goes out under "bundleOfferTags", and each TransferItem is written by
        // bundleOfferTagAdapter.
        List<TransferItem> products = value.entries;
        if (null != products) {
            bundleOfferTagsAdapter.write(writer, products);
        } else {
            writer.nullValue();
        }

        writer.name("productSwatchValue");
        // layout is written under "productSwatchValue" with the SelectionData adapter, or as null.
        SelectionData data = value.layout;
        if (null != data) {
            productSwatchValueAdapter.write(writer, data);
        } else {
            writer.nullValue();
        }

        // hasMore is written last under "showCheckBox", so input like
        // {"type":"t","showCheckBox":true} comes back out with the same flag.
        writer.name("showCheckBox");
        writer.value(value.hasMore);

        writer.endObject();
    }
}
