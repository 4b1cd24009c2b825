/*
 * Converts ProductListingData to and from JSON field by field. The constructor asks the supplied
 * Gson once for a delegate adapter per nested type and builds list adapters over the element
 * adapters; read and write then reuse these delegates for every object. read maps each known key
 * onto a field, skips unknown keys and requires a non-null type, while write emits every key in a
 * fixed order, writing null for absent references and failing when type is null. JSON key names
 * are spelled out in both methods, so the model's SerializedName annotations play no part in this
 * conversion.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.CommonAdapters;
import app.catalog.CartItem;
import app.dto2.Token;
import app.dto2.UserSession;
import app.model.transfer.TransferRecord;
import app.model2.KeyValueRecord;
import app.product.model.ProductPriceInfoData;
import app.product.model.ProductTokenData;
import app.response3.Envelope;
import app.tag.TagInfo;
import app.ui.ImageComponent;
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
import app.model.product.OfferTag;
import productdata.ProductCardTag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson {@link TypeAdapter} for {@link ProductListingData}
 */
public final class ProductListingDataTypeAdapter extends TypeAdapter<ProductListingData> {
    /**
     * Prebuilt token for ProductListingData, in the same role as the static tokens of other
     * adapter classes that the constructor passes to Gson.
     */
    public static final TypeToken<ProductListingData> TYPE_TOKEN = TypeToken.get(ProductListingData.class);

    /**
     * Delegates resolved once in the constructor and reused by every read and write call; each
     * converts one nested type or list.
     */
    private final TypeAdapter<Titles> titlesAdapter;
    private final TypeAdapter<RatingData> ratingAdapter;
    /**
     * Serves both media and brandImageMedia, which share the Media type.
     */
    private final TypeAdapter<Media> mediaAdapter;
    private final TypeAdapter<PriceData> priceAdapter;
    private final TypeAdapter<AnalyticsData> analyticsDataAdapter;
    private final TypeAdapter<WidgetFlagsData> flagsAdapter;
    private final TypeAdapter<ServiceabilityData> sellerInfoAdapter;
    private final TypeAdapter<TextValue> swatchTipAdapter;
    /**
     * List adapters built over the element adapter just above each; the ArrayList-typed ones match
     * fields declared as ArrayList in ProductListingData.
     */
    private final TypeAdapter<ArrayList<TextValue>> swatchTipsAdapter;
    private final TypeAdapter<TransferRecord> availabilityAdapter;
    private final TypeAdapter<ImageComponent> offerTitleIconAdapter;
    private final TypeAdapter<ProductCardTag> productCardTagAdapter;
    private final TypeAdapter<ArrayList<ProductCardTag>> productCardTagDetailsAdapter;
    private final TypeAdapter<Token> serviceabilityAdapter;
    private final TypeAdapter<ProductTokenData> subtitleValueAdapter;
    private final TypeAdapter<ProductPriceInfoData> emiInfoAdapter;
    private final TypeAdapter<UserSession> buyabilityAdapter;
    private final TypeAdapter<KeyValueRecord> adContextAdapter;
    /**
     * One string-list adapter handles tags, keySpecs, minKeySpecs and pricingAid.
     */
    private final TypeAdapter<List<String>> stringListAdapter;
    private final TypeAdapter<OfferTag> offerTagAdapter;
    private final TypeAdapter<List<OfferTag>> offerTagsAdapter;
    private final TypeAdapter<CartItem> offerSummaryAdapter;
    private final TypeAdapter<List<CartItem>> offerSummariesAdapter;
    private final TypeAdapter<Envelope> spotlightAdapter;
    private final TypeAdapter<TagInfo> gradeAdapter;

    /**
     * Looks up every delegate from context up front, so the Gson instance must be able to supply
     * adapters for all these types at the moment this adapter is built; the lookup cost is paid
     * once, not per object.
     */
    public ProductListingDataTypeAdapter(Gson context) {
        TypeToken<Titles> titleToken = TypeToken.get(Titles.class);
        TypeToken<AnalyticsData> analyticsDataToken = TypeToken.get(AnalyticsData.class);
        TypeToken<TransferRecord> transferRecordTypeToken = TypeToken.get(TransferRecord.class);
        TypeToken<ImageComponent> imageComponentTypeToken = TypeToken.get(ImageComponent.class);
        TypeToken<ProductCardTag> productCardTagToken = TypeToken.get(ProductCardTag.class);
        TypeToken<Token> token = TypeToken.get(Token.class);
        TypeToken<ProductTokenData> productTokenDataToken = TypeToken.get(ProductTokenData.class);
        TypeToken<ProductPriceInfoData> productPriceInfoDataToken = TypeToken.get(ProductPriceInfoData.class);
        TypeToken<UserSession> userSessionTypeToken = TypeToken.get(UserSession.class);
        TypeToken<KeyValueRecord> keyValueRecordTypeToken = TypeToken.get(KeyValueRecord.class);
        TypeToken<OfferTag> offerTagToken = TypeToken.get(OfferTag.class);
        TypeToken<CartItem> offerSummaryToken = TypeToken.get(CartItem.class);
        TypeToken<Envelope> spotlightToken = TypeToken.get(Envelope.class);
        TypeToken<TagInfo> gradeToken = TypeToken.get(TagInfo.class);
        // Some tokens come from static fields of other adapter classes (rating, pricing, flags,
        // listing summary, text and media) rather than from local TypeToken.get calls.
        titlesAdapter = context.getAdapter(titleToken);
        ratingAdapter = context.getAdapter(RatingDataTypeAdapter.typeToken);
        mediaAdapter = context.getAdapter(MediaTypeAdapter.TYPE_TOKEN);
        priceAdapter = context.getAdapter(PriceDataTypeAdapter.typeToken);
        analyticsDataAdapter = context.getAdapter(analyticsDataToken);
        flagsAdapter = context.getAdapter(WidgetFlagsDataTypeAdapter.typeToken);
        sellerInfoAdapter = context.getAdapter(ServiceabilityDataTypeAdapter.typeToken);
        swatchTipAdapter = context.getAdapter(TextTypeAdapter.textToken);
        // Built from swatchTipAdapter, so that element adapter has to be assigned first; the same
        // holds for the product card tag, offer tag and offer summary lists below.
        swatchTipsAdapter = new CommonAdapters.ListAdapter<>(swatchTipAdapter,
            new CommonAdapters.ArrayListConstructor<>());
        availabilityAdapter = context.getAdapter(transferRecordTypeToken);
        offerTitleIconAdapter = context.getAdapter(imageComponentTypeToken);
        productCardTagAdapter = context.getAdapter(productCardTagToken);
        productCardTagDetailsAdapter = new CommonAdapters.ListAdapter<>(productCardTagAdapter,
            new CommonAdapters.ArrayListConstructor<>());
        serviceabilityAdapter = context.getAdapter(token);
        subtitleValueAdapter = context.getAdapter(productTokenDataToken);
        emiInfoAdapter = context.getAdapter(productPriceInfoDataToken);
        buyabilityAdapter = context.getAdapter(userSessionTypeToken);
        adContextAdapter = context.getAdapter(keyValueRecordTypeToken);
        // Gson's built-in string adapter serves directly as the element adapter, with no lookup
        // through context.
        stringListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING,
            new CommonAdapters.ArrayListFactory<>());
        offerTagAdapter = context.getAdapter(offerTagToken);
        offerTagsAdapter = new CommonAdapters.ListAdapter<>(offerTagAdapter,
            new CommonAdapters.ArrayListFactory<>());
        offerSummaryAdapter = context.getAdapter(offerSummaryToken);
        offerSummariesAdapter = new CommonAdapters.ListAdapter<>(offerSummaryAdapter,
            new CommonAdapters.ArrayListFactory<>());
        spotlightAdapter = context.getAdapter(spotlightToken);
        gradeAdapter = context.getAdapter(gradeToken);
    }

    /**
     * Returns null for a JSON null or for any value that is not an object, so a stray entry yields
     * null rather than failing the surrounding parse; otherwise fills a new ProductListingData
     * from the object's keys and throws IOException if no type was read.
     */
    @Override public ProductListingData read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }

        // Arrays, strings, numbers and booleans are consumed with skipValue so the reader ends up
        // after them; for example "abc" or [1,2] both read as null.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        // Keys missing from the JSON leave the model's defaults: null for references and false for
        // hasLogged, checked and conditionCallout.
        ProductListingData productListingData = new ProductListingData();
        while (reader.hasNext()) {
            String peekString = reader.nextName();
            // A key that appears twice overwrites the earlier value, since each case simply
            // assigns.
            switch (peekString) {
                case "type":
                    // Gson's STRING adapter returns null for a JSON null and the text of a number
                    // or boolean, so "type":5 is stored as "5"; type is the only key whose absence
                    // makes read fail.
                    productListingData.type = TypeAdapters.STRING.read(reader);
                    break;
                case "itemId":
                    productListingData.itemId = TypeAdapters.STRING.read(reader);
                    break;
                case "vertical":
                    productListingData.vertical = TypeAdapters.STRING.read(reader);
                    break;
                case "id":
                    productListingData.id = TypeAdapters.STRING.read(reader);
                    break;
                case "titles":
                    productListingData.titles = titlesAdapter.read(reader);
                    break;
                case "rating":
                    productListingData.rating = ratingAdapter.read(reader);
                    break;
                case "media":
                    productListingData.media = mediaAdapter.read(reader);
                    break;
                case "brandImageMedia":
                    productListingData.brandImageMedia = mediaAdapter.read(reader);
                    break;
                // The JSON key is pricing while the field is prices; this switch, not the field's
                // annotation, decides which key is read.
                case "pricing":
                    productListingData.prices = priceAdapter.read(reader);
                    break;
                case "analyticsData":
                    productListingData.analyticsData = analyticsDataAdapter.read(reader);
                    break;
                case "flags":
                    productListingData.flags = flagsAdapter.read(reader);
                    break;
                case "smartUrl":
                    productListingData.smartUrl = TypeAdapters.STRING.read(reader);
                    break;
                case "baseUrl":
                    productListingData.baseUrl = TypeAdapters.STRING.read(reader);
                    break;
                // The JSON key listingSummary fills sellerInfo.
                case "listingSummary":
                    productListingData.sellerInfo = sellerInfoAdapter.read(reader);
                    break;
                case "hasLogged":
                    // BooleanAdapter also receives the field's current value, which is false on a
                    // fresh object or the earlier value if the key repeated.
                    productListingData.hasLogged = CommonAdapters.BooleanAdapter.read(reader, productListingData.hasLogged);
                    break;
                case "checked":
                    productListingData.checked = CommonAdapters.BooleanAdapter.read(reader, productListingData.checked);
                    break;
                case "listingId":
                    productListingData.listingId = TypeAdapters.STRING.read(reader);
                    break;
                // The JSON key tooltips fills swatchTips; the mapping lives only here and in
                // write.
                case "tooltips":
                    productListingData.swatchTips = swatchTipsAdapter.read(reader);
                    break;
                case "availability":
                    productListingData.availability = availabilityAdapter.read(reader);
                    break;
                case "offerTitle":
                    productListingData.offerTitle = TypeAdapters.STRING.read(reader);
                    break;
                case "offerTitleIcon":
                    productListingData.offerTitleIcon = offerTitleIconAdapter.read(reader);
                    break;
                case "productCardTagDetails":
                    productListingData.productCardTagDetails =
                        productCardTagDetailsAdapter.read(reader);
                    break;
                case "serviceability":
                    productListingData.serviceability = serviceabilityAdapter.read(reader);
                    break;
                case "subtitleValue":
                    productListingData.subtitleValue = subtitleValueAdapter.read(reader);
                    break;
                case "emiInfo":
                    productListingData.emiInfo = emiInfoAdapter.read(reader);
                    break;
                case "buyability":
                    productListingData.buyability = buyabilityAdapter.read(reader);
                    break;
                case "adContext":
                    productListingData.adContext = adContextAdapter.read(reader);
                    break;
                // tags, keySpecs, minKeySpecs and pricingAid all go through the same string-list
                // adapter, each getting its own new list.
                case "tags":
                    productListingData.tags = stringListAdapter.read(reader);
                    break;
                case "offerTags":
                    productListingData.offerTags = offerTagsAdapter.read(reader);
                    break;
                case "keySpecs":
                    productListingData.keySpecs = stringListAdapter.read(reader);
                    break;
                case "latestVersion":
                    productListingData.latestVersion = TypeAdapters.STRING.read(reader);
                    break;
                case "latestVersionUrl":
                    productListingData.latestVersionUrl = TypeAdapters.STRING.read(reader);
                    break;
                case "warrantySummary":
                    productListingData.warrantySummary = TypeAdapters.STRING.read(reader);
                    break;
                case "primarySaleTag":
                    productListingData.primarySaleTag = TypeAdapters.STRING.read(reader);
                    break;
                case "offerSummaries":
                    productListingData.offerSummaries = offerSummariesAdapter.read(reader);
                    break;
                case "minKeySpecs":
                    productListingData.minKeySpecs = stringListAdapter.read(reader);
                    break;
                case "pricingAid":
                    productListingData.pricingAid = stringListAdapter.read(reader);
                    break;
                case "exclusiveTag":
                    productListingData.exclusiveTag = TypeAdapters.STRING.read(reader);
                    break;
                case "productBrand":
                    productListingData.productBrand = TypeAdapters.STRING.read(reader);
                    break;
                case "spotlight":
                    productListingData.spotlight = spotlightAdapter.read(reader);
                    break;
                case "grade":
                    productListingData.grade = gradeAdapter.read(reader);
                    break;
                case "conditionCallout":
                    productListingData.conditionCallout =
                        CommonAdapters.BooleanAdapter.read(reader, productListingData.conditionCallout);
                    break;
                // Unknown keys must be skipped: leaving their values unread would make the next
                // nextName call fail on a value token.
                default:
                    reader.skipValue();
                    break;
            }
        }
        // The whole object is consumed before the type check, so on failure the reader already
        // sits past this object.
        reader.endObject();
        // For example {"itemId":"x"} and {"type":null} both reach here with type null and throw.
        if (productListingData.type == null) {
            throw new IOException("type cannot be null");
        }
        return productListingData;
    }

    /**
     * Writes null for a null value; otherwise emits every key under the same names read accepts,
     * so tooltips, pricing and listingSummary keep their renamed form in the output.
     */
    @Override public void write(JsonWriter writer, ProductListingData value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // The type name is written before the null check, so when type is null the exception comes
        // after the opening brace and this name have already gone to the writer.
        writer.name("type");
        String type = value.type;
        if (type != null) {
            TypeAdapters.STRING.write(writer, type);
        } else {
            throw new IOException("type cannot be null");
        }
        // Each reference field is written as its delegate's output or an explicit null; when
        // JsonWriter's serializeNulls is off, both the name and the null are dropped.
        writer.name("itemId");
        String itemId = value.itemId;
        if (itemId != null) {
            TypeAdapters.STRING.write(writer, itemId);
        } else {
            writer.nullValue();
        }
        writer.name("vertical");
        String vertical = value.vertical;
        if (vertical != null) {
            TypeAdapters.STRING.write(writer, vertical);
        } else {
            writer.nullValue();
        }
        writer.name("id");
        String id = value.id;
        if (id != null) {
            TypeAdapters.STRING.write(writer, id);
        } else {
            writer.nullValue();
        }
        writer.name("titles");
        Titles titles = value.titles;
        if (titles != null) {
            titlesAdapter.write(writer, titles);
        } else {
            writer.nullValue();
        }
        writer.name("rating");
        RatingData rating = value.rating;
        if (rating != null) {
            ratingAdapter.write(writer, rating);
        } else {
            writer.nullValue();
        }
        writer.name("media");
        Media media = value.media;
        if (media != null) {
            mediaAdapter.write(writer, media);
        } else {
            writer.nullValue();
        }
        writer.name("brandImageMedia");
        Media brandImageMedia = value.brandImageMedia;
        if (brandImageMedia != null) {
            mediaAdapter.write(writer, brandImageMedia);
        } else {
            writer.nullValue();
        }
        // Written under pricing to match the key read expects for the prices field.
        writer.name("pricing");
        PriceData prices = value.prices;
        if (prices != null) {
            priceAdapter.write(writer, prices);
        } else {
            writer.nullValue();
        }
        writer.name("analyticsData");
        AnalyticsData analyticsData = value.analyticsData;
        if (analyticsData != null) {
            analyticsDataAdapter.write(writer, analyticsData);
        } else {
            writer.nullValue();
        }
        writer.name("flags");
        WidgetFlagsData widgetFlagsData = value.flags;
        if (widgetFlagsData != null) {
            flagsAdapter.write(writer, widgetFlagsData);
        } else {
            writer.nullValue();
        }
        writer.name("smartUrl");
        String smartUrl = value.smartUrl;
        if (smartUrl != null) {
            TypeAdapters.STRING.write(writer, smartUrl);
        } else {
            writer.nullValue();
        }
        writer.name("baseUrl");
        String baseUrl = value.baseUrl;
        if (baseUrl != null) {
            TypeAdapters.STRING.write(writer, baseUrl);
        } else {
            writer.nullValue();
        }
        // Key listingSummary, as in read, for the sellerInfo field.
        writer.name("listingSummary");
        ServiceabilityData sellerInfoData = value.sellerInfo;
        if (sellerInfoData != null) {
            sellerInfoAdapter.write(writer, sellerInfoData);
        } else {
            writer.nullValue();
        }
        // Primitive booleans are always written as true or false, never as null.
        writer.name("hasLogged");
        writer.value(value.hasLogged);
        writer.name("checked");
        writer.value(value.checked);
        writer.name("listingId");
        String listingId = value.listingId;
        if (listingId != null) {
            TypeAdapters.STRING.write(writer, listingId);
        } else {
            writer.nullValue();
        }
        // Written under tooltips, matching read, so a written object reads back into swatchTips.
        writer.name("tooltips");
        ArrayList<TextValue> swatchTips = value.swatchTips;
        if (swatchTips != null) {
            swatchTipsAdapter.write(writer, swatchTips);
        } else {
            writer.nullValue();
        }
        writer.name("availability");
        TransferRecord transferRecord = value.availability;
        if (transferRecord != null) {
            availabilityAdapter.write(writer, transferRecord);
        } else {
            writer.nullValue();
        }
        writer.name("offerTitle");
        String offerTitle = value.offerTitle;
        if (offerTitle != null) {
            TypeAdapters.STRING.write(writer, offerTitle);
        } else {
            writer.nullValue();
        }
        writer.name("offerTitleIcon");
        ImageComponent offerTitleIcon = value.offerTitleIcon;
        if (offerTitleIcon != null) {
            offerTitleIconAdapter.write(writer, offerTitleIcon);
        } else {
            writer.nullValue();
        }
        writer.name("productCardTagDetails");
        ArrayList<ProductCardTag> productCardTagDetails = value.productCardTagDetails;
        if (productCardTagDetails != null) {
            productCardTagDetailsAdapter.write(writer, productCardTagDetails);
        } else {
            writer.nullValue();
        }
        writer.name("serviceability");
        if (value.serviceability != null) {
            serviceabilityAdapter.write(writer, value.serviceability);
        } else {
            writer.nullValue();
        }
        writer.name("subtitleValue");
        ProductTokenData subtitleValue = value.subtitleValue;
        if (subtitleValue != null) {
            subtitleValueAdapter.write(writer, subtitleValue);
        } else {
            writer.nullValue();
        }
        writer.name("emiInfo");
        ProductPriceInfoData emiInfo = value.emiInfo;
        if (emiInfo != null) {
            emiInfoAdapter.write(writer, emiInfo);
        } else {
            writer.nullValue();
        }
        writer.name("buyability");
        UserSession buyability = value.buyability;
        if (buyability != null) {
            buyabilityAdapter.write(writer, buyability);
        } else {
            writer.nullValue();
        }
        writer.name("adContext");
        KeyValueRecord adContext = value.adContext;
        if (adContext != null) {
            adContextAdapter.write(writer, adContext);
        } else {
            writer.nullValue();
        }
        // The four string lists share stringListAdapter here, as they do in read.
        writer.name("tags");
        List<String> tags = value.tags;
        if (tags != null) {
            stringListAdapter.write(writer, tags);
        } else {
            writer.nullValue();
        }
        writer.name("offerTags");
        List<OfferTag> offerTags = value.offerTags;
        if (offerTags != null) {
            offerTagsAdapter.write(writer, offerTags);
        } else {
            writer.nullValue();
        }
        writer.name("keySpecs");
        List<String> keySpecs = value.keySpecs;
        if (keySpecs != null) {
            stringListAdapter.write(writer, keySpecs);
        } else {
            writer.nullValue();
        }
        writer.name("latestVersion");
        String latestVersion = value.latestVersion;
        if (latestVersion != null) {
            TypeAdapters.STRING.write(writer, latestVersion);
        } else {
            writer.nullValue();
        }
        writer.name("latestVersionUrl");
        String latestVersionUrl = value.latestVersionUrl;
        if (latestVersionUrl != null) {
            TypeAdapters.STRING.write(writer, latestVersionUrl);
        } else {
            writer.nullValue();
        }
        writer.name("warrantySummary");
        String warrantySummary = value.warrantySummary;
        if (warrantySummary != null) {
            TypeAdapters.STRING.write(writer, warrantySummary);
        } else {
            writer.nullValue();
        }
        writer.name("primarySaleTag");
        String primarySaleTag = value.primarySaleTag;
        if (primarySaleTag != null) {
            TypeAdapters.STRING.write(writer, primarySaleTag);
        } else {
            writer.nullValue();
        }
        writer.name("offerSummaries");
        List<CartItem> offerSummaries = value.offerSummaries;
        if (offerSummaries != null) {
            offerSummariesAdapter.write(writer, offerSummaries);
        } else {
            writer.nullValue();
        }
        writer.name("minKeySpecs");
        List<String> minKeySpecs = value.minKeySpecs;
        if (minKeySpecs != null) {
            stringListAdapter.write(writer, minKeySpecs);
        } else {
            writer.nullValue();
        }
        writer.name("pricingAid");
        List<String> pricingAid = value.pricingAid;
        if (pricingAid != null) {
            stringListAdapter.write(writer, pricingAid);
        } else {
            writer.nullValue();
        }
        writer.name("exclusiveTag");
        String exclusiveTag = value.exclusiveTag;
        if (exclusiveTag != null) {
            TypeAdapters.STRING.write(writer, exclusiveTag);
        } else {
            writer.nullValue();
        }
        writer.name("productBrand");
        String productBrand = value.productBrand;
        if (productBrand != null) {
            TypeAdapters.STRING.write(writer, productBrand);
        } else {
            writer.nullValue();
        }
        writer.name("spotlight");
        Envelope spotlight = value.spotlight;
        if (spotlight != null) {
            spotlightAdapter.write(writer, spotlight);
        } else {
            writer.nullValue();
        }
        writer.name("grade");
        TagInfo grade = value.grade;
        if (grade != null) {
            gradeAdapter.write(writer, grade);
        } else {
            writer.nullValue();
        }
        // conditionCallout, like the other booleans, is written unconditionally as the last key
        // before the object closes.
        writer.name("conditionCallout");
        writer.value(value.conditionCallout);
        writer.endObject();
    }
}
