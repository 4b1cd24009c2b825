/*
 * Converts between a JSON object and a ProductDetails instance by hand, with one nested Gson
 * adapter for each field. The constructor asks the supplied Gson for every nested adapter once and
 * keeps them in final fields. read and write then only dispatch to those adapters, key by key.
 * read accepts keys in any order and tolerates a non-object value in place of the whole object.
 * write always emits every field in one fixed order. A field added to ProductDetails needs four
 * matching edits: a field, a constructor line, a read case and a write pair.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productinfo;

import app.cart.model.ActionInfo;
import app.catalog.CartItem;
import app.catalog.ProductDetails;
import app.catalog.ProductFlags;
import app.data.collections.ItemGroup;
import app.dto2.Token;
import app.dto2.UserSession;
import app.model.transfer.TransferRecord;
import app.model.widget.WidgetGroup;
import app.model2.KeyValueRecord;
import app.model4.EmojiData;
import app.model4.MediaModel;
import app.product.model.ProductPriceDetail;
import app.product.model.ProductPriceInfoData;
import app.product.model.ProductTokenData;
import app.response3.Envelope;
import app.tag.TagInfo;
import app.ui.ImageComponent;
import wrapper.ValueWrapper;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.List;
import productdata.OfferTag;
import productdata.ProductCardTag;

/**
 * Reads and writes ProductDetails, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ProductDetailsAdapter extends TypeAdapter<ProductDetails> {

    public static final TypeToken<ProductDetails> TYPE_TOKEN = TypeToken.get(ProductDetails.class);

    /**
     * Each field is resolved once in the constructor, so read and write never look adapters up per
     * call; its generic type must match the declared type of the ProductDetails field it feeds, or
     * the assignment in read will not compile.
     */
    private final TypeAdapter<String> titleAdapter;
    private final TypeAdapter<String> brandAdapter;
    private final TypeAdapter<String> subtitleAdapter;
    private final TypeAdapter<String> descriptionAdapter;
    private final TypeAdapter<ValueWrapper<MediaModel>> heroImageAdapter;
    private final TypeAdapter<ValueWrapper<EmojiData>> bannerAdapter;
    private final TypeAdapter<List<String>> tagsAdapter;
    private final TypeAdapter<String> footerAdapter;
    private final TypeAdapter<List<ValueWrapper<WidgetGroup>>> sectionsAdapter;
    private final TypeAdapter<String> idAdapter;
    private final TypeAdapter<String> listingIdAdapter;
    private final TypeAdapter<Titles> titlesAdapter;
    private final TypeAdapter<ItemGroup> mediaAdapter;
    private final TypeAdapter<String> itemIdAdapter;
    private final TypeAdapter<String> verticalAdapter;
    private final TypeAdapter<AnalyticsData> analyticsDataAdapter;
    private final TypeAdapter<String> offerTitleAdapter;
    private final TypeAdapter<ImageComponent> offerTitleIconAdapter;
    private final TypeAdapter<String> smartUrlAdapter;
    private final TypeAdapter<String> baseUrlAdapter;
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
     * Boxed Boolean rather than boolean, so the adapter's type matches the field and a field that
     * was never set can be written as null instead of false.
     */
    private final TypeAdapter<Boolean> adProductCardAdapter;
    private final TypeAdapter<List<OfferTag>> offerTagsAdapter;
    private final TypeAdapter<List<String>> keySpecsAdapter;
    private final TypeAdapter<String> latestVersionAdapter;
    private final TypeAdapter<String> latestVersionUrlAdapter;
    private final TypeAdapter<String> warrantySummaryAdapter;
    private final TypeAdapter<String> primarySaleTagAdapter;
    private final TypeAdapter<List<CartItem>> offerSummariesAdapter;
    private final TypeAdapter<List<String>> minKeySpecsAdapter;
    private final TypeAdapter<List<String>> pricingAidAdapter;
    private final TypeAdapter<Boolean> conditionCalloutAdapter;
    private final TypeAdapter<List<ProductCardTag>> productCardTagDetailsAdapter;
    private final TypeAdapter<String> exclusiveTagAdapter;
    private final TypeAdapter<String> productBrandAdapter;
    private final TypeAdapter<Envelope> spotlightAdapter;
    private final TypeAdapter<ProductTokenData> subtitleValueAdapter;
    private final TypeAdapter<TagInfo> gradeAdapter;
    private final TypeAdapter<String> productTagAdapter;

    /**
     * getAdapter throws IllegalArgumentException when the Gson instance cannot build an adapter
     * for one of these types, so construction fails as a whole rather than leaving a field unset.
     * All assignments must finish before read or write is called, which final fields guarantee.
     */
    public ProductDetailsAdapter(Gson gson) {
        // Gson caches adapters by type, so the many String lookups here can return one shared
        // instance. Each field still keeps its own reference, so retyping one field touches only
        // its own declaration, this line and its read and write lines.
        titleAdapter = gson.getAdapter(TypeToken.get(String.class));
        brandAdapter = gson.getAdapter(TypeToken.get(String.class));
        subtitleAdapter = gson.getAdapter(TypeToken.get(String.class));
        descriptionAdapter = gson.getAdapter(TypeToken.get(String.class));
        // The anonymous TypeToken subclass captures the generic argument MediaModel.
        // TypeToken.get(ValueWrapper.class) would lose it, and the wrapper's contents would be
        // adapted without knowing their element type.
        heroImageAdapter = gson.getAdapter(new TypeToken<ValueWrapper<MediaModel>>() {});
        bannerAdapter = gson.getAdapter(new TypeToken<ValueWrapper<EmojiData>>() {});
        // tags, keySpecs, minKeySpecs and pricingAid all resolve List<String>, but each gets its
        // own line so that they stay independent of each other.
        tagsAdapter = gson.getAdapter(new TypeToken<List<String>>() {});
        footerAdapter = gson.getAdapter(TypeToken.get(String.class));
        sectionsAdapter = gson.getAdapter(new TypeToken<List<ValueWrapper<WidgetGroup>>>() {});
        idAdapter = gson.getAdapter(TypeToken.get(String.class));
        listingIdAdapter = gson.getAdapter(TypeToken.get(String.class));
        titlesAdapter = gson.getAdapter(TypeToken.get(Titles.class));
        mediaAdapter = gson.getAdapter(TypeToken.get(ItemGroup.class));
        itemIdAdapter = gson.getAdapter(TypeToken.get(String.class));
        verticalAdapter = gson.getAdapter(TypeToken.get(String.class));
        analyticsDataAdapter = gson.getAdapter(TypeToken.get(AnalyticsData.class));
        offerTitleAdapter = gson.getAdapter(TypeToken.get(String.class));
        offerTitleIconAdapter = gson.getAdapter(TypeToken.get(ImageComponent.class));
        smartUrlAdapter = gson.getAdapter(TypeToken.get(String.class));
        baseUrlAdapter = gson.getAdapter(TypeToken.get(String.class));
        pricingAdapter = gson.getAdapter(TypeToken.get(ProductPriceDetail.class));
        ratingAdapter = gson.getAdapter(TypeToken.get(RatingValue.class));
        emiInfoAdapter = gson.getAdapter(TypeToken.get(ProductPriceInfoData.class));
        availabilityAdapter = gson.getAdapter(TypeToken.get(TransferRecord.class));
        serviceabilityAdapter = gson.getAdapter(TypeToken.get(Token.class));
        buyabilityAdapter = gson.getAdapter(TypeToken.get(UserSession.class));
        adContextAdapter = gson.getAdapter(TypeToken.get(KeyValueRecord.class));
        flagsAdapter = gson.getAdapter(TypeToken.get(ProductFlags.class));
        adInfoAdapter = gson.getAdapter(TypeToken.get(ActionInfo.class));
        adProductCardAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        offerTagsAdapter = gson.getAdapter(new TypeToken<List<OfferTag>>() {});
        keySpecsAdapter = gson.getAdapter(new TypeToken<List<String>>() {});
        latestVersionAdapter = gson.getAdapter(TypeToken.get(String.class));
        latestVersionUrlAdapter = gson.getAdapter(TypeToken.get(String.class));
        warrantySummaryAdapter = gson.getAdapter(TypeToken.get(String.class));
        primarySaleTagAdapter = gson.getAdapter(TypeToken.get(String.class));
        offerSummariesAdapter = gson.getAdapter(new TypeToken<List<CartItem>>() {});
        minKeySpecsAdapter = gson.getAdapter(new TypeToken<List<String>>() {});
        pricingAidAdapter = gson.getAdapter(new TypeToken<List<String>>() {});
        conditionCalloutAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        productCardTagDetailsAdapter = gson.getAdapter(new TypeToken<List<ProductCardTag>>() {});
        exclusiveTagAdapter = gson.getAdapter(TypeToken.get(String.class));
        productBrandAdapter = gson.getAdapter(TypeToken.get(String.class));
        spotlightAdapter = gson.getAdapter(TypeToken.get(Envelope.class));
        subtitleValueAdapter = gson.getAdapter(TypeToken.get(ProductTokenData.class));
        gradeAdapter = gson.getAdapter(TypeToken.get(TagInfo.class));
        productTagAdapter = gson.getAdapter(TypeToken.get(String.class));
    }

    /**
     * Returns null for a JSON null and also for any value that is not an object. Otherwise it
     * returns a new instance filled only from the keys it recognises.
     */
    @Override
    public ProductDetails read(JsonReader in) throws IOException {
        // peek only inspects the next token, so the branches below can choose how to consume it
        // without losing input.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A string, number, boolean or array here is consumed whole and treated like null. For
        // example, [1,2] or "abc" yields null, and the reader stays positioned after that value,
        // so a surrounding array or object can continue parsing.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        // beginObject must come before the loop, because hasNext and nextName are only valid
        // inside an object.
        in.beginObject();
        // The instance starts with whatever values its constructor gives. Every key that is
        // absent, null or unrecognised leaves the matching field at that starting value.
        ProductDetails instance = new ProductDetails();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null is consumed here before the switch, so no field adapter ever receives a null
            // token. {"title": null} therefore leaves title at its starting value rather than
            // assigning null.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // When a key appears twice, each occurrence is read and the later one overwrites the
            // earlier. For example, {"id":"a","id":"b"} ends with id equal to "b".
            switch (name) {
                case "title":
                    instance.title = titleAdapter.read(in);
                    // continue resumes the while loop and bypasses the skipValue below. Without
                    // it, skipValue would also run after a value was already read, and the reader
                    // would fall out of step with the keys.
                    continue;
                case "brand":
                    instance.brand = brandAdapter.read(in);
                    continue;
                case "subtitle":
                    instance.subtitle = subtitleAdapter.read(in);
                    continue;
                case "description":
                    instance.description = descriptionAdapter.read(in);
                    continue;
                case "heroImage":
                    instance.heroImage = heroImageAdapter.read(in);
                    continue;
                case "banner":
                    instance.banner = bannerAdapter.read(in);
                    continue;
                case "tags":
                    instance.tags = tagsAdapter.read(in);
                    continue;
                case "footer":
                    instance.footer = footerAdapter.read(in);
                    continue;
                case "sections":
                    instance.sections = sectionsAdapter.read(in);
                    continue;
                case "id":
                    instance.id = idAdapter.read(in);
                    continue;
                case "listingId":
                    instance.listingId = listingIdAdapter.read(in);
                    continue;
                case "titles":
                    instance.titles = titlesAdapter.read(in);
                    continue;
                case "media":
                    instance.media = mediaAdapter.read(in);
                    continue;
                case "itemId":
                    instance.itemId = itemIdAdapter.read(in);
                    continue;
                case "vertical":
                    instance.vertical = verticalAdapter.read(in);
                    continue;
                case "analyticsData":
                    instance.analyticsData = analyticsDataAdapter.read(in);
                    continue;
                case "offerTitle":
                    instance.offerTitle = offerTitleAdapter.read(in);
                    continue;
                case "offerTitleIcon":
                    instance.offerTitleIcon = offerTitleIconAdapter.read(in);
                    continue;
                case "smartUrl":
                    instance.smartUrl = smartUrlAdapter.read(in);
                    continue;
                case "baseUrl":
                    instance.baseUrl = baseUrlAdapter.read(in);
                    continue;
                // Nested objects such as pricing are read entirely by their own adapter. Any
                // exception it throws propagates out of this method, and the partly filled
                // instance is discarded.
                case "pricing":
                    instance.pricing = pricingAdapter.read(in);
                    continue;
                case "rating":
                    instance.rating = ratingAdapter.read(in);
                    continue;
                case "emiInfo":
                    instance.emiInfo = emiInfoAdapter.read(in);
                    continue;
                case "availability":
                    instance.availability = availabilityAdapter.read(in);
                    continue;
                case "serviceability":
                    instance.serviceability = serviceabilityAdapter.read(in);
                    continue;
                case "buyability":
                    instance.buyability = buyabilityAdapter.read(in);
                    continue;
                case "adContext":
                    instance.adContext = adContextAdapter.read(in);
                    continue;
                case "flags":
                    instance.flags = flagsAdapter.read(in);
                    continue;
                case "adInfo":
                    instance.adInfo = adInfoAdapter.read(in);
                    continue;
                // If the Gson instance uses its built-in Boolean adapter, a quoted "true" is also
                // accepted here, because that adapter parses string tokens as booleans.
                case "adProductCard":
                    instance.adProductCard = adProductCardAdapter.read(in);
                    continue;
                case "offerTags":
                    instance.offerTags = offerTagsAdapter.read(in);
                    continue;
                case "keySpecs":
                    instance.keySpecs = keySpecsAdapter.read(in);
                    continue;
                case "latestVersion":
                    instance.latestVersion = latestVersionAdapter.read(in);
                    continue;
                case "latestVersionUrl":
                    instance.latestVersionUrl = latestVersionUrlAdapter.read(in);
                    continue;
                case "warrantySummary":
                    instance.warrantySummary = warrantySummaryAdapter.read(in);
                    continue;
                case "primarySaleTag":
                    instance.primarySaleTag = primarySaleTagAdapter.read(in);
                    continue;
                case "offerSummaries":
                    instance.offerSummaries = offerSummariesAdapter.read(in);
                    continue;
                case "minKeySpecs":
                    instance.minKeySpecs = minKeySpecsAdapter.read(in);
                    continue;
                case "pricingAid":
                    instance.pricingAid = pricingAidAdapter.read(in);
                    continue;
                case "conditionCallout":
                    instance.conditionCallout = conditionCalloutAdapter.read(in);
                    continue;
                case "productCardTagDetails":
                    instance.productCardTagDetails = productCardTagDetailsAdapter.read(in);
                    continue;
                case "exclusiveTag":
                    instance.exclusiveTag = exclusiveTagAdapter.read(in);
                    continue;
                case "productBrand":
                    instance.productBrand = productBrandAdapter.read(in);
                    continue;
                case "spotlight":
                    instance.spotlight = spotlightAdapter.read(in);
                    continue;
                case "subtitleValue":
                    instance.subtitleValue = subtitleValueAdapter.read(in);
                    continue;
                case "grade":
                    instance.grade = gradeAdapter.read(in);
                    continue;
                case "productTag":
                    instance.productTag = productTagAdapter.read(in);
                    continue;
            }
            // Reached only for names with no case above. skipValue consumes the whole value,
            // including nested objects and arrays, so {"unknownKey":{"a":[1,2]}} is dropped
            // without touching any field.
            in.skipValue();
        }
        // endObject consumes the closing brace. If the input ends before the brace, the reader
        // throws and no instance is returned.
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ProductDetails value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Name and value calls must alternate strictly inside the object. A field adapter that
        // wrote nothing after out.name would make the writer throw on the next name.
        out.beginObject();
        // A null field still has its name written, followed by the adapter's null. JsonWriter
        // drops such a pair when serializeNulls is off, so the key can be missing from the output.
        // read treats a missing key and a null key alike, so either output reads back the same.
        out.name("title");
        titleAdapter.write(out, value.title);
        out.name("brand");
        brandAdapter.write(out, value.brand);
        out.name("subtitle");
        subtitleAdapter.write(out, value.subtitle);
        out.name("description");
        descriptionAdapter.write(out, value.description);
        out.name("heroImage");
        heroImageAdapter.write(out, value.heroImage);
        out.name("banner");
        bannerAdapter.write(out, value.banner);
        out.name("tags");
        tagsAdapter.write(out, value.tags);
        out.name("footer");
        footerAdapter.write(out, value.footer);
        out.name("sections");
        sectionsAdapter.write(out, value.sections);
        out.name("id");
        idAdapter.write(out, value.id);
        out.name("listingId");
        listingIdAdapter.write(out, value.listingId);
        out.name("titles");
        titlesAdapter.write(out, value.titles);
        out.name("media");
        mediaAdapter.write(out, value.media);
        out.name("itemId");
        itemIdAdapter.write(out, value.itemId);
        out.name("vertical");
        verticalAdapter.write(out, value.vertical);
        out.name("analyticsData");
        analyticsDataAdapter.write(out, value.analyticsData);
        out.name("offerTitle");
        offerTitleAdapter.write(out, value.offerTitle);
        out.name("offerTitleIcon");
        offerTitleIconAdapter.write(out, value.offerTitleIcon);
        out.name("smartUrl");
        smartUrlAdapter.write(out, value.smartUrl);
        out.name("baseUrl");
        baseUrlAdapter.write(out, value.baseUrl);
        out.name("pricing");
        pricingAdapter.write(out, value.pricing);
        out.name("rating");
        ratingAdapter.write(out, value.rating);
        out.name("emiInfo");
        emiInfoAdapter.write(out, value.emiInfo);
        out.name("availability");
        availabilityAdapter.write(out, value.availability);
        out.name("serviceability");
        serviceabilityAdapter.write(out, value.serviceability);
        out.name("buyability");
        buyabilityAdapter.write(out, value.buyability);
        out.name("adContext");
        adContextAdapter.write(out, value.adContext);
        out.name("flags");
        flagsAdapter.write(out, value.flags);
        out.name("adInfo");
        adInfoAdapter.write(out, value.adInfo);
        // A null Boolean here goes out as null, not false, so reading it back leaves the field at
        // the constructor's starting value.
        out.name("adProductCard");
        adProductCardAdapter.write(out, value.adProductCard);
        out.name("offerTags");
        offerTagsAdapter.write(out, value.offerTags);
        out.name("keySpecs");
        keySpecsAdapter.write(out, value.keySpecs);
        out.name("latestVersion");
        latestVersionAdapter.write(out, value.latestVersion);
        out.name("latestVersionUrl");
        latestVersionUrlAdapter.write(out, value.latestVersionUrl);
        out.name("warrantySummary");
        warrantySummaryAdapter.write(out, value.warrantySummary);
        out.name("primarySaleTag");
        primarySaleTagAdapter.write(out, value.primarySaleTag);
        out.name("offerSummaries");
        offerSummariesAdapter.write(out, value.offerSummaries);
        out.name("minKeySpecs");
        minKeySpecsAdapter.write(out, value.minKeySpecs);
        out.name("pricingAid");
        pricingAidAdapter.write(out, value.pricingAid);
        out.name("conditionCallout");
        conditionCalloutAdapter.write(out, value.conditionCallout);
        out.name("productCardTagDetails");
        productCardTagDetailsAdapter.write(out, value.productCardTagDetails);
        out.name("exclusiveTag");
        exclusiveTagAdapter.write(out, value.exclusiveTag);
        out.name("productBrand");
        productBrandAdapter.write(out, value.productBrand);
        out.name("spotlight");
        spotlightAdapter.write(out, value.spotlight);
        out.name("subtitleValue");
        subtitleValueAdapter.write(out, value.subtitleValue);
        out.name("grade");
        gradeAdapter.write(out, value.grade);
        out.name("productTag");
        productTagAdapter.write(out, value.productTag);
        // Closes the object opened above. Any exception from a field adapter before this point
        // leaves the writer with an unclosed object.
        out.endObject();
    }
}
