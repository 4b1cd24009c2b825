/*
 * Converts an ExtendedProduct to and from a JSON object with a fixed set of 56 keys, using Gson's
 * streaming API. The constructor asks the given Gson for one delegate adapter per nested model
 * type and builds list adapters around some of them. These go into final fields that write and
 * read share. write emits every key in a fixed order, fails if type or id is null, and writes JSON
 * null for other absent references. read fills a new instance from keys in any order, skips
 * unknown ones and then enforces type and id. Many JSON keys differ from the field they carry, and
 * both methods use the same key-to-field pairing.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productinfo;

import app.catalog.CartItem;
import app.catalog.ExtendedProduct;
import app.catalog.ProductFlags;
import app.cart.model.ActionInfo;
import app.data.collections.ItemGroup;
import app.dto2.OfferState;
import app.dto2.Token;
import app.dto2.UserSession;
import app.model.transfer.TransferItem;
import app.model.transfer.TransferRecord;
import app.model2.KeyValueRecord;
import app.model4.SizeChart;
import productdata.OfferTag;
import productdata.ProductCardTag;
import app.product.model.ProductListWidget;
import app.product.model.ProductPageData;
import app.product.model.ProductPriceDetail;
import app.product.model.ProductPriceInfoData;
import app.product.model.ProductTokenData;
import app.response3.Envelope;
import app.tag.TagInfo;
import app.ui.ImageComponent;
import app.ui.TitleText;
import wrapper.ValueWrapper;
import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.internal.bind.TypeAdapters;

import com.flipkart.rome.datatypes.common.share.context.AdContext;
import com.flipkart.rome.datatypes.product.OfferTagAdapter;
import com.flipkart.rome.datatypes.product.ProductMessageAdapter;
import com.flipkart.rome.datatypes.product.swatch.SizeChartInfoTypeAdapter;
import com.flipkart.rome.datatypes.response.common.ResponseInfoTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.DataWrapperTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.IconTextTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.PriceDetailsAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.PriceDetailsTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.SwatchGroupTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValueAdapter;
import com.flipkart.rome.datatypes.response.common.product.OfferAdapter;
import com.flipkart.rome.datatypes.response.common.product.ProductTagAdapter;
import com.flipkart.rome.datatypes.response.common.product.spotlight.SpotlightItemAdapter;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.AnalyticsDataTypeAdapter;
import com.flipkart.rome.datatypes.response.product.CartSelectionAdapter;
import com.flipkart.rome.datatypes.response.product.MessageActionTypeAdapter;
import com.flipkart.rome.datatypes.response.product.MessageResponseAdapter;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.flipkart.rome.datatypes.response.product.TitlesAdapter;
import com.flipkart.rome.datatypes.response.product.staticcontent.multimedia.ProductMultimediaTypeAdapter;
import com.flipkart.rome.datatypes.response.product.zulu.ZuluItemTypeAdapter;

import java.io.IOException;
import java.util.List;

/**
 * Fields hold only the delegates set in the constructor; write and read keep their working state
 * in locals, so one instance serves repeated calls without carrying anything between them.
 */
public final class ProductInfoAdapter2 extends TypeAdapter<ExtendedProduct> {
    // Type token of the model class, resolved when this adapter class loads
    static {
        TypeToken.get(ExtendedProduct.class);
    }

    /**
     * Every delegate field is assigned once in the constructor and reused by each write and read,
     * so Gson is not consulted again per product.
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
     * One instance serves five string-list fields: tags, keySpecs, minKeySpecs, pricingAid and
     * additionalMessages.
     */
    private final TypeAdapter<List<String>> stringListAdapter;
    private final TypeAdapter<OfferTag> offerTagAdapter;
    /**
     * Element adapter is offerTagAdapter, so whatever that adapter does for one OfferTag applies
     * to every entry of offerTags.
     */
    private final TypeAdapter<List<OfferTag>> offerTagsListAdapter;
    private final TypeAdapter<CartItem> offerSummaryAdapter;
    private final TypeAdapter<List<CartItem>> offerSummariesListAdapter;
    private final TypeAdapter<ProductCardTag> productCardTagAdapter;
    private final TypeAdapter<List<ProductCardTag>> productCardTagDetailsListAdapter;
    private final TypeAdapter<Envelope> spotlightAdapter;
    private final TypeAdapter<ProductTokenData> subtitleValueAdapter;
    private final TypeAdapter<TagInfo> gradeAdapter;
    /**
     * Serves the key bundleOfferTags, whose values land in the field offers rather than a field of
     * the same name.
     */
    private final TypeAdapter<TransferItem> bundleOfferTagAdapter;
    private final TypeAdapter<List<TransferItem>> bundleOfferTagsListAdapter;
    /**
     * Carries the priceInfo field under the key productSwatchValue.
     */
    private final TypeAdapter<ProductPageData> productSwatchValueAdapter;
    /**
     * Carries the priceValues field under the key viewSimilar.
     */
    private final TypeAdapter<ValueWrapper<TitleText>> viewSimilarAdapter;
    /**
     * Carries the priceRange field under the key userActionContext.
     */
    private final TypeAdapter<OfferState> userActionContextAdapter;
    /**
     * Carries the sellerInfo field under the key sizeChartInfo.
     */
    private final TypeAdapter<SizeChart> sizeChartInfoAdapter;
    /**
     * Shared by two keys: callOuts for primaryImage and additionCallouts for secondaryImage.
     */
    private final TypeAdapter<ProductListWidget> callOutsAdapter;
    /**
     * Carries the badges field under the key removeBehaviour.
     */
    private final TypeAdapter<ValueWrapper<ImageComponent>> removeBehaviourAdapter;

    /**
     * Each delegate comes from the supplied Gson, so any adapter registered there for one of these
     * tokens is the one used. The order of assignments matters only where a list adapter wraps an
     * element adapter.
     */
    public ProductInfoAdapter2(Gson gson) {
        // A generic wrapper needs a parameterized token, because a class literal alone carries no
        // type argument for the wrapped TitleText.
        TypeToken viewSimilarTypeToken = TypeToken.getParameterized(ValueWrapper.class, TitleText.class);
        // Despite its local name, this token builds removeBehaviourAdapter; offerTitleIconAdapter
        // instead comes from ImageValueAdapter's token.
        TypeToken offerTitleIconTypeToken = TypeToken.getParameterized(ValueWrapper.class, ImageComponent.class);

        titlesAdapter = gson.getAdapter(TitlesAdapter.typeToken);
        mediaAdapter = gson.getAdapter(ProductMultimediaTypeAdapter.TYPE_TOKEN);
        analyticsDataAdapter = gson.getAdapter(AnalyticsDataTypeAdapter.typeToken);
        offerTitleIconAdapter = gson.getAdapter(ImageValueAdapter.imageValueTypeToken);
        pricingAdapter = gson.getAdapter(PriceDetailsTypeAdapter.typeToken);
        ratingAdapter = gson.getAdapter(RatingValueAdapter.RATING_VALUE_TYPE);
        emiInfoAdapter = gson.getAdapter(PriceDetailsAdapter.priceTypeToken);
        availabilityAdapter = gson.getAdapter(ProductMessageAdapter.typeToken);
        serviceabilityAdapter = gson.getAdapter(MessageResponseAdapter.typeToken);
        buyabilityAdapter = gson.getAdapter(MessageActionTypeAdapter.typeToken);
        adContextAdapter = gson.getAdapter(AdContext.typeToken);
        flagsAdapter = gson.getAdapter(ProductFlagsTypeAdapter.TYPE_TOKEN);
        // Built directly rather than through Gson, with Gson's STRING adapter reading and writing
        // each element.
        stringListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
        adInfoAdapter = gson.getAdapter(ResponseInfoTypeAdapter.TYPE_TOKEN);
        offerTagAdapter = gson.getAdapter(OfferAdapter.typeToken);
        // Must stay below the offerTagAdapter assignment, since it wraps that field; Java rejects
        // reading a blank final field before it is assigned. The same holds for the other three
        // list adapters.
        offerTagsListAdapter = new CommonAdapters.ListAdapter<>(offerTagAdapter, new CommonAdapters.ArrayListFactory<>());
        offerSummaryAdapter = gson.getAdapter(OfferSummaryTypeAdapter.TYPE_TOKEN);
        offerSummariesListAdapter = new CommonAdapters.ListAdapter<>(offerSummaryAdapter, new CommonAdapters.ArrayListFactory<>());
        productCardTagAdapter = gson.getAdapter(ProductTagAdapter.typeToken);
        productCardTagDetailsListAdapter = new CommonAdapters.ListAdapter<>(productCardTagAdapter, new CommonAdapters.ArrayListFactory<>());
        spotlightAdapter = gson.getAdapter(SpotlightItemAdapter.TYPE_TOKEN);
        subtitleValueAdapter = gson.getAdapter(IconTextTypeAdapter.typeToken);
        gradeAdapter = gson.getAdapter(ZuluItemTypeAdapter.TYPE_TOKEN);
        bundleOfferTagAdapter = gson.getAdapter(OfferTagAdapter.typeToken);
        bundleOfferTagsListAdapter = new CommonAdapters.ListAdapter<>(bundleOfferTagAdapter, new CommonAdapters.ArrayListFactory<>());
        productSwatchValueAdapter = gson.getAdapter(SwatchGroupTypeAdapter.TYPE_TOKEN);
        // Resolved through Gson with the parameterized token, so the wrapper's TitleText content
        // is handled by whatever adapter Gson has for it.
        viewSimilarAdapter = gson.getAdapter(viewSimilarTypeToken);
        userActionContextAdapter = gson.getAdapter(CartSelectionAdapter.typeToken);
        sizeChartInfoAdapter = gson.getAdapter(SizeChartInfoTypeAdapter.typeToken);
        callOutsAdapter = gson.getAdapter(DataWrapperTypeAdapter.dataWrapperType);
        removeBehaviourAdapter = gson.getAdapter(offerTitleIconTypeToken);
    }


    @Override
    public void write(JsonWriter jsonWriter, ExtendedProduct data) throws IOException {
        // A null model becomes JSON null, matching what read returns for JSON null.
        if (data == null) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();
        jsonWriter.name("type");
        // type and id are the only required fields. Their names are written before the check, so a
        // failure leaves the writer inside an unfinished object.
        if (data.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, data.type);
        jsonWriter.name("id");
        if (data.id == null) {
            throw new IOException("id cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, data.id);
        // Optional references follow one pattern from here on: the key is always written, with
        // JSON null when the field is null. On a writer with serializeNulls turned off, JsonWriter
        // drops both the name and the null, so the key is simply absent.
        jsonWriter.name("listingId");
        if (data.listingId != null) {
            TypeAdapters.STRING.write(jsonWriter, data.listingId);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("titles");
        if (data.titles != null) {
            titlesAdapter.write(jsonWriter, data.titles);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("media");
        if (data.media != null) {
            mediaAdapter.write(jsonWriter, data.media);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("itemId");
        if (data.itemId != null) {
            TypeAdapters.STRING.write(jsonWriter, data.itemId);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("vertical");
        if (data.vertical != null) {
            TypeAdapters.STRING.write(jsonWriter, data.vertical);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("analyticsData");
        if (data.analyticsData != null) {
            analyticsDataAdapter.write(jsonWriter, data.analyticsData);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("offerTitle");
        if (data.offerTitle != null) {
            TypeAdapters.STRING.write(jsonWriter, data.offerTitle);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("offerTitleIcon");
        if (data.offerTitleIcon != null) {
            offerTitleIconAdapter.write(jsonWriter, data.offerTitleIcon);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("smartUrl");
        if (data.smartUrl != null) {
            TypeAdapters.STRING.write(jsonWriter, data.smartUrl);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("baseUrl");
        if (data.baseUrl != null) {
            TypeAdapters.STRING.write(jsonWriter, data.baseUrl);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("pricing");
        if (data.pricing != null) {
            pricingAdapter.write(jsonWriter, data.pricing);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("rating");
        if (data.rating != null) {
            ratingAdapter.write(jsonWriter, data.rating);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("emiInfo");
        if (data.emiInfo != null) {
            emiInfoAdapter.write(jsonWriter, data.emiInfo);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("availability");
        if (data.availability != null) {
            availabilityAdapter.write(jsonWriter, data.availability);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("serviceability");
        if (data.serviceability != null) {
            serviceabilityAdapter.write(jsonWriter, data.serviceability);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("buyability");
        if (data.buyability != null) {
            buyabilityAdapter.write(jsonWriter, data.buyability);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("adContext");
        if (data.adContext != null) {
            adContextAdapter.write(jsonWriter, data.adContext);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("flags");
        if (data.flags != null) {
            flagsAdapter.write(jsonWriter, data.flags);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("adInfo");
        if (data.adInfo != null) {
            adInfoAdapter.write(jsonWriter, data.adInfo);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("adProductCard");
        if (data.adProductCard != null) {
            // adProductCard, inStock, isFeatured and isReturnable go through TypeAdapters.BOOLEAN here,
            // and read uses the same member for their keys.
            TypeAdapters.BOOLEAN.write(jsonWriter, data.adProductCard);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("tags");
        if (data.tags != null) {
            // tags, keySpecs, minKeySpecs, pricingAid and additionalMessages all go through this
            // one string-list adapter.
            stringListAdapter.write(jsonWriter, data.tags);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("offerTags");
        if (data.offerTags != null) {
            offerTagsListAdapter.write(jsonWriter, data.offerTags);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("keySpecs");
        if (data.keySpecs != null) {
            stringListAdapter.write(jsonWriter, data.keySpecs);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("latestVersion");
        if (data.latestVersion != null) {
            TypeAdapters.STRING.write(jsonWriter, data.latestVersion);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("latestVersionUrl");
        if (data.latestVersionUrl != null) {
            TypeAdapters.STRING.write(jsonWriter, data.latestVersionUrl);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("warrantySummary");
        if (data.warrantySummary != null) {
            TypeAdapters.STRING.write(jsonWriter, data.warrantySummary);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("primarySaleTag");
        if (data.primarySaleTag != null) {
            TypeAdapters.STRING.write(jsonWriter, data.primarySaleTag);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("offerSummaries");
        if (data.offerSummaries != null) {
            offerSummariesListAdapter.write(jsonWriter, data.offerSummaries);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("minKeySpecs");
        if (data.minKeySpecs != null) {
            stringListAdapter.write(jsonWriter, data.minKeySpecs);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("pricingAid");
        if (data.pricingAid != null) {
            stringListAdapter.write(jsonWriter, data.pricingAid);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("productCardTagDetails");
        if (data.productCardTagDetails != null) {
            productCardTagDetailsListAdapter.write(jsonWriter, data.productCardTagDetails);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("exclusiveTag");
        if (data.exclusiveTag != null) {
            TypeAdapters.STRING.write(jsonWriter, data.exclusiveTag);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("productBrand");
        if (data.productBrand != null) {
            TypeAdapters.STRING.write(jsonWriter, data.productBrand);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("spotlight");
        if (data.spotlight != null) {
            spotlightAdapter.write(jsonWriter, data.spotlight);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("subtitleValue");
        if (data.subtitleValue != null) {
            subtitleValueAdapter.write(jsonWriter, data.subtitleValue);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("grade");
        if (data.grade != null) {
            gradeAdapter.write(jsonWriter, data.grade);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("productTag");
        if (data.productTag != null) {
            TypeAdapters.STRING.write(jsonWriter, data.productTag);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("conditionCallout");
        // conditionCallout, checked, hasBundleOffer, hideCheckBox and disableSelection are written
        // directly with JsonWriter.value. On read they go through CommonAdapters.BooleanAdapter,
        // which is also given the field's current value.
        jsonWriter.value(data.conditionCallout);

        jsonWriter.name("additionalMessages");
        if (data.additionalMessages != null) {
            stringListAdapter.write(jsonWriter, data.additionalMessages);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("checked");
        jsonWriter.value(data.checked);

        jsonWriter.name("hasBundleOffer");
        jsonWriter.value(data.hasBundleOffer);

        // From here on most keys differ from the field they carry: variantsRequired holds inStock
        // and swatchPresentUpfront holds isFeatured. read maps each key back to the same field, so
        // renaming either side means changing both methods.
        jsonWriter.name("variantsRequired");
        if (data.inStock != null) {
            TypeAdapters.BOOLEAN.write(jsonWriter, data.inStock);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("swatchPresentUpfront");
        if (data.isFeatured != null) {
            TypeAdapters.BOOLEAN.write(jsonWriter, data.isFeatured);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("bundleOfferTags");
        // Written under bundleOfferTags from the offers list, one TransferItem per element through
        // bundleOfferTagAdapter.
        if (data.offers != null) {
            bundleOfferTagsListAdapter.write(jsonWriter, data.offers);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("productSwatchValue");
        // Written under productSwatchValue from priceInfo.
        if (data.priceInfo != null) {
            productSwatchValueAdapter.write(jsonWriter, data.priceInfo);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("viewSimilar");
        // Written under viewSimilar from priceValues, through the ValueWrapper<TitleText> adapter.
        if (data.priceValues != null) {
            viewSimilarAdapter.write(jsonWriter, data.priceValues);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("userActionContext");
        // Written under userActionContext from priceRange.
        if (data.priceRange != null) {
            userActionContextAdapter.write(jsonWriter, data.priceRange);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("hideCheckBox");
        // Written under hideCheckBox from isBundle.
        jsonWriter.value(data.isBundle);

        jsonWriter.name("sizeChartInfo");
        // Written under sizeChartInfo from sellerInfo.
        if (data.sellerInfo != null) {
            sizeChartInfoAdapter.write(jsonWriter, data.sellerInfo);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("disableSelection");
        // Written under disableSelection from isPreorder.
        jsonWriter.value(data.isPreorder);

        jsonWriter.name("hideCheckBoxText");
        // Written under hideCheckBoxText from isReturnable.
        if (data.isReturnable != null) {
            TypeAdapters.BOOLEAN.write(jsonWriter, data.isReturnable);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("callOuts");
        // callOuts and additionCallouts share callOutsAdapter, fed by primaryImage and
        // secondaryImage respectively.
        if (data.primaryImage != null) {
            callOutsAdapter.write(jsonWriter, data.primaryImage);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("additionCallouts");
        if (data.secondaryImage != null) {
            callOutsAdapter.write(jsonWriter, data.secondaryImage);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("removeBehaviour");
        // Written under removeBehaviour from badges, through the ValueWrapper<ImageComponent>
        // adapter.
        if (data.badges != null) {
            removeBehaviourAdapter.write(jsonWriter, data.badges);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.endObject();
    }

    @Override
    public ExtendedProduct read(JsonReader jsonReader) throws IOException {
        // Peeking does not consume the token, so the branches below can still choose between
        // nextNull, skipValue and beginObject.
        JsonToken peek = jsonReader.peek();
        if (JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null;
        }

        // skipValue consumes the whole value, nested content included, so the caller's reader
        // stays aligned. A string or array here yields null rather than an error.
        if (JsonToken.BEGIN_OBJECT != peek) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        // Fields whose keys are absent keep whatever values ExtendedProduct's constructor gives
        // them.
        ExtendedProduct _data = new ExtendedProduct();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // Matching is exact and case-sensitive. If a key appears twice, it is assigned twice
            // and the later value wins.
            switch (nextName) {

                case "type": {
                    // Gson's STRING adapter reads numbers and booleans as text, so "type": 7
                    // stores "7". JSON null stores null, which the check after the loop rejects.
                    _data.type = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "id": {
                    _data.id = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "listingId": {
                    _data.listingId = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "titles": {
                    // Each delegate receives the reader positioned at the value, including a JSON
                    // null, and must consume exactly that value for the loop to stay aligned.
                    _data.titles = titlesAdapter.read(jsonReader);
                    break;
                }
                case "media": {
                    _data.media = mediaAdapter.read(jsonReader);
                    break;
                }
                case "itemId": {
                    _data.itemId = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "vertical": {
                    _data.vertical = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "analyticsData": {
                    _data.analyticsData = analyticsDataAdapter.read(jsonReader);
                    break;
                }
                case "offerTitle": {
                    _data.offerTitle = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "offerTitleIcon": {
                    _data.offerTitleIcon = offerTitleIconAdapter.read(jsonReader);
                    break;
                }
                case "smartUrl": {
                    _data.smartUrl = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "baseUrl": {
                    _data.baseUrl = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "pricing": {
                    _data.pricing = pricingAdapter.read(jsonReader);
                    break;
                }
                case "rating": {
                    _data.rating = ratingAdapter.read(jsonReader);
                    break;
                }
                case "emiInfo": {
                    _data.emiInfo = emiInfoAdapter.read(jsonReader);
                    break;
                }
                case "availability": {
                    _data.availability = availabilityAdapter.read(jsonReader);
                    break;
                }
                case "serviceability": {
                    _data.serviceability = serviceabilityAdapter.read(jsonReader);
                    break;
                }
                case "buyability": {
                    _data.buyability = buyabilityAdapter.read(jsonReader);
                    break;
                }
                case "adContext": {
                    _data.adContext = adContextAdapter.read(jsonReader);
                    break;
                }
                case "flags": {
                    _data.flags = flagsAdapter.read(jsonReader);
                    break;
                }
                case "adInfo": {
                    _data.adInfo = adInfoAdapter.read(jsonReader);
                    break;
                }
                case "adProductCard": {
                    // Gson's BOOLEAN adapter takes true or false, returns null for JSON null, and
                    // parses strings with Boolean.parseBoolean: "TRUE" gives true and "yes" gives
                    // false.
                    _data.adProductCard = TypeAdapters.BOOLEAN.read(jsonReader);
                    break;
                }
                case "tags": {
                    // The same string-list adapter fills tags, keySpecs, minKeySpecs, pricingAid
                    // and additionalMessages. Each call returns its own list from the adapter's
                    // factory.
                    _data.tags = stringListAdapter.read(jsonReader);
                    break;
                }
                case "offerTags": {
                    _data.offerTags = offerTagsListAdapter.read(jsonReader);
                    break;
                }
                case "keySpecs": {
                    _data.keySpecs = stringListAdapter.read(jsonReader);
                    break;
                }
                case "latestVersion": {
                    _data.latestVersion = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "latestVersionUrl": {
                    _data.latestVersionUrl = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "warrantySummary": {
                    _data.warrantySummary = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "primarySaleTag": {
                    _data.primarySaleTag = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "offerSummaries": {
                    _data.offerSummaries = offerSummariesListAdapter.read(jsonReader);
                    break;
                }
                case "minKeySpecs": {
                    _data.minKeySpecs = stringListAdapter.read(jsonReader);
                    break;
                }
                case "pricingAid": {
                    _data.pricingAid = stringListAdapter.read(jsonReader);
                    break;
                }
                case "productCardTagDetails": {
                    _data.productCardTagDetails = productCardTagDetailsListAdapter.read(jsonReader);
                    break;
                }
                case "exclusiveTag": {
                    _data.exclusiveTag = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "productBrand": {
                    _data.productBrand = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "spotlight": {
                    _data.spotlight = spotlightAdapter.read(jsonReader);
                    break;
                }
                case "subtitleValue": {
                    _data.subtitleValue = subtitleValueAdapter.read(jsonReader);
                    break;
                }
                case "grade": {
                    _data.grade = gradeAdapter.read(jsonReader);
                    break;
                }
                case "productTag": {
                    _data.productTag = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "conditionCallout": {
                    // The field's current value goes in with the reader; what
                    // CommonAdapters.BooleanAdapter returns for JSON null or a non-boolean token
                    // is decided inside that adapter.
                    _data.conditionCallout = CommonAdapters.BooleanAdapter.read(jsonReader, _data.conditionCallout);
                    break;
                }
                case "additionalMessages": {
                    _data.additionalMessages = stringListAdapter.read(jsonReader);
                    break;
                }
                case "checked": {
                    _data.checked = CommonAdapters.BooleanAdapter.read(jsonReader, _data.checked);
                    break;
                }
                case "hasBundleOffer": {
                    _data.hasBundleOffer = CommonAdapters.BooleanAdapter.read(jsonReader, _data.hasBundleOffer);
                    break;
                }
                case "variantsRequired": {
                    // The key-to-field pairs from here mirror write: variantsRequired fills
                    // inStock, swatchPresentUpfront fills isFeatured, and so on through
                    // removeBehaviour.
                    _data.inStock = TypeAdapters.BOOLEAN.read(jsonReader);
                    break;
                }
                case "swatchPresentUpfront": {
                    _data.isFeatured = TypeAdapters.BOOLEAN.read(jsonReader);
                    break;
                }
                case "bundleOfferTags": {
                    // bundleOfferTags fills the offers field.
                    _data.offers = bundleOfferTagsListAdapter.read(jsonReader);
                    break;
                }
                case "productSwatchValue": {
                    // productSwatchValue fills priceInfo.
                    _data.priceInfo = productSwatchValueAdapter.read(jsonReader);
                    break;
                }
                case "viewSimilar": {
                    // viewSimilar fills priceValues.
                    _data.priceValues = viewSimilarAdapter.read(jsonReader);
                    break;
                }
                case "userActionContext": {
                    // userActionContext fills priceRange.
                    _data.priceRange = userActionContextAdapter.read(jsonReader);
                    break;
                }
                case "hideCheckBox": {
                    // hideCheckBox fills isBundle.
                    _data.isBundle = CommonAdapters.BooleanAdapter.read(jsonReader, _data.isBundle);
                    break;
                }
                case "sizeChartInfo": {
                    // sizeChartInfo fills sellerInfo.
                    _data.sellerInfo = sizeChartInfoAdapter.read(jsonReader);
                    break;
                }
                case "disableSelection": {
                    // disableSelection fills isPreorder.
                    _data.isPreorder = CommonAdapters.BooleanAdapter.read(jsonReader, _data.isPreorder);
                    break;
                }
                case "hideCheckBoxText": {
                    // hideCheckBoxText fills isReturnable.
                    _data.isReturnable = TypeAdapters.BOOLEAN.read(jsonReader);
                    break;
                }
                case "callOuts": {
                    // callOuts and additionCallouts both read through callOutsAdapter, into
                    // primaryImage and secondaryImage.
                    _data.primaryImage = callOutsAdapter.read(jsonReader);
                    break;
                }
                case "additionCallouts": {
                    _data.secondaryImage = callOutsAdapter.read(jsonReader);
                    break;
                }
                case "removeBehaviour": {
                    // removeBehaviour fills badges.
                    _data.badges = removeBehaviourAdapter.read(jsonReader);
                    break;
                }
                default: {
                    // Unrecognised keys, including known ones in a different case, are consumed
                    // whole so parsing continues with the next key.
                    jsonReader.skipValue();
                }
            }
        }
        // The object is closed before validation, so the reader has consumed it even when an
        // exception follows. type is checked first, so an object missing both type and id reports
        // type.
        jsonReader.endObject();
        if (_data.type == null) {
            throw new IOException("type cannot be null");
        }
        if (_data.id == null) {
            throw new IOException("id cannot be null");
        }

        return _data;

    }
}
