/*
 * Converts product-card JSON objects to and from PmuCardData using Gson's streaming reader and
 * writer. The constructor resolves one delegate adapter per nested field type from the supplied
 * Gson instance, and builds list adapters around some of them. `read` fills fields by key name in
 * whatever order they arrive, then rejects the result unless type, productMeta and titles are set.
 * `write` emits those three required fields first, then every optional field, mostly as an
 * explicit null when absent. Several delegates are shared by more than one field, so changing one
 * affects all of its users.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard;

import app.cart.model.ActionInfo;
import app.cart.model.TextPair;
import adapters.CommonAdapters;
import app.dto2.UserSession;
import app.model.settings.ServiceConfig;
import app.pricing.PriceInfo;
import model.item.ItemDetail;
import app.model.product.OfferTagsData;
import model.PmuCardData;
import model.ProductId;
import model.ProductImage;
import app.product.model.ProductBaseWidget;
import app.product.model.ProductContentData;
import app.response2.ResponseWrapper;
import spotlightv4.SpotlightContext;
import swatchmodel.SwatchAttribute;
import app.tag.TagInfo;
import app.ui.CalloutData;
import app.ui.ButtonData;
import app.ui.ImageComponent;
import app.ui.SharedData;
import app.ui.TargetRecord;
import wrapper.ValueWrapper;
import varys.counter.CountData;

import com.flipkart.rome.datatypes.response.common.TaggedTextAdapter;
import com.flipkart.rome.datatypes.response.common.ResponseInfoTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductGroupAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.emi.EmiInfoAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.exchange.ExchangePriceAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.PriceValueTypeAdapter;
import com.flipkart.rome.datatypes.response.product.MessageActionTypeAdapter;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.flipkart.rome.datatypes.response.product.TitlesAdapter;
import com.flipkart.rome.datatypes.response.page.v4.reseller.ResellerDataTypeAdapter;
import com.flipkart.rome.datatypes.response.product.zulu.ZuluItemTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Hand-written Gson adapter for PmuCardData. It holds no mutable state after construction, so one
 * instance can serve every read and write once built.
 */
public final class ProductCardTypeAdapter extends TypeAdapter<PmuCardData> {
    /**
     * Adapter returned by the Gson context for ProductIdTypeAdapter.TYPE_TOKEN, which is a plain
     * ProductId token. Whichever adapter Gson has registered for ProductId ends up here.
     */
    private final TypeAdapter<ProductId> productMetaAdapter;
    private final TypeAdapter<Titles> titlesAdapter;
    private final TypeAdapter<ProductImage> productImageAdapter;
    /**
     * List adapter wrapping productImageAdapter, so each element of "images" goes through the same
     * per-image adapter used elsewhere.
     */
    private final TypeAdapter<List<ProductImage>> imagesAdapter;
    private final TypeAdapter<ServiceConfig> pricingAdapter;
    private final TypeAdapter<PriceInfo> priceAdapter;
    private final TypeAdapter<RatingValue> ratingAdapter;
    private final TypeAdapter<UserSession> buyabilityAdapter;
    private final TypeAdapter<ValueWrapper<CalloutData>> similarProductsActionAdapter;
    private final TypeAdapter<SharedData<Boolean>> collectionStateAdapter;
    private final TypeAdapter<OfferTagsData> offerTagsDataAdapter;
    /**
     * Shared by four fields: pricingAid, saleTags, keySpecs and minKeySpecs, in both read and
     * write.
     */
    private final TypeAdapter<List<String>> stringListAdapter;
    private final TypeAdapter<ItemDetail> emiInfoAdapter;
    private final TypeAdapter<CountData> exchangeInfoAdapter;
    private final TypeAdapter<TextPair> productTagAdapter;
    private final TypeAdapter<List<TextPair>> productTagListAdapter;
    /**
     * Shared by imageSwatch and textSwatch; both fields carry the same wrapped SwatchAttribute
     * type.
     */
    private final TypeAdapter<ValueWrapper<SwatchAttribute>> swatchAdapter;
    /**
     * Serves the single "urgency" field and is also the element adapter inside snippetsAdapter, so
     * one ProductContentData adapter handles both shapes.
     */
    private final TypeAdapter<ProductContentData> urgencyAdapter;
    /**
     * Shared by snippets and offerSnippets.
     */
    private final TypeAdapter<List<ProductContentData>> snippetsAdapter;
    private final TypeAdapter<ActionInfo> adInfoAdapter;
    private final TypeAdapter<ValueWrapper<ProductContentData>> snippetAdapter;
    /**
     * Shared by renderableSnippets and renderableOfferSnippets; each element goes through
     * snippetAdapter.
     */
    private final TypeAdapter<List<ValueWrapper<ProductContentData>>> renderableSnippetsAdapter;
    private final TypeAdapter<ValueWrapper<SpotlightContext>> spotlightAdapter;
    private final TypeAdapter<ValueWrapper<ButtonData>> badgeValueAdapter;
    private final TypeAdapter<ResponseWrapper> productCommissionAdapter;
    private final TypeAdapter<TagInfo> gradeAdapter;
    private final TypeAdapter<TargetRecord> couponInfoValueAdapter;
    private final TypeAdapter<ValueWrapper<ProductBaseWidget>> addToCartTeenyActionAdapter;
    private final TypeAdapter<ValueWrapper<ImageComponent>> removeFromCartTeenyActionAdapter;

    static {
        TypeToken.get(PmuCardData.class);
    }

    /**
     * Resolves every delegate once, so read and write do no adapter lookups per call. The list
     * adapters capture the element adapter field's value at the moment they are built. The
     * single-item adapter must therefore be assigned first. For example, moving the imagesAdapter
     * line above the productImageAdapter line would hand the list a null element adapter.
     */
    public ProductCardTypeAdapter(Gson context) {
        // getParameterized builds tokens for generic types such as ValueWrapper<CalloutData> and
        // SharedData<Boolean>. With these, the context looks up adapters for the full
        // parameterized type rather than the raw class.
        TypeToken CALLOUT_DATA_TYPE_TOKEN = TypeToken.getParameterized(ValueWrapper.class, CalloutData.class);
        TypeToken TOP_OFFER_TYPE_TOKEN = TypeToken.getParameterized(SharedData.class, Boolean.class);
        TypeToken swatchTypeToken = TypeToken.getParameterized(ValueWrapper.class, SwatchAttribute.class);
        TypeToken contentValueTypeToken = TypeToken.getParameterized(ValueWrapper.class, ProductContentData.class);
        TypeToken spotlightValueTypeToken = TypeToken.getParameterized(ValueWrapper.class, SpotlightContext.class);
        TypeToken productBadgeTypeToken = TypeToken.getParameterized(ValueWrapper.class, ButtonData.class);
        TypeToken productBaseWidgetTypeToken = TypeToken.getParameterized(ValueWrapper.class, ProductBaseWidget.class);
        TypeToken imageComponentTypeToken = TypeToken.getParameterized(ValueWrapper.class, ImageComponent.class);
        // The token is the one ProductIdTypeAdapter exposes, and it is looked up through the
        // context, not constructed directly.
        this.productMetaAdapter = context.getAdapter(com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.ProductIdTypeAdapter.TYPE_TOKEN);
        this.titlesAdapter = context.getAdapter(TitlesAdapter.typeToken);
        this.productImageAdapter = context.getAdapter(ProductImageTypeAdapter.TYPE_TOKEN);
        // Wraps the per-image adapter in CommonAdapters.ListAdapter together with an
        // ArrayListFactory.
        this.imagesAdapter = new CommonAdapters.ListAdapter<>(this.productImageAdapter, new CommonAdapters.ArrayListFactory<>());
        this.pricingAdapter = context.getAdapter(ServiceConfig.class);
        this.priceAdapter = context.getAdapter(PriceInfo.class);
        this.ratingAdapter = context.getAdapter(RatingValueAdapter.RATING_VALUE_TYPE);
        this.buyabilityAdapter = context.getAdapter(MessageActionTypeAdapter.typeToken);
        this.similarProductsActionAdapter = context.getAdapter(CALLOUT_DATA_TYPE_TOKEN);
        this.collectionStateAdapter = context.getAdapter(TOP_OFFER_TYPE_TOKEN);
        this.offerTagsDataAdapter = context.getAdapter(OfferTagsDataAdapter.TYPE_TOKEN);
        // Uses Gson's built-in TypeAdapters.STRING directly rather than asking the context. Any
        // String adapter registered on the Gson instance therefore does not affect these four list
        // fields.
        this.stringListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
        this.emiInfoAdapter = context.getAdapter(EmiInfoAdapter.TYPE_TOKEN);
        this.exchangeInfoAdapter = context.getAdapter(ExchangePriceAdapter.TYPE_TOKEN);
        this.productTagAdapter = context.getAdapter(TaggedTextAdapter.typeToken);
        this.productTagListAdapter = new CommonAdapters.ListAdapter<>(this.productTagAdapter, new CommonAdapters.ArrayListFactory<>());
        this.swatchAdapter = context.getAdapter(swatchTypeToken);
        // Looked up by plain class, since ProductContentData is not generic here.
        this.urgencyAdapter = context.getAdapter(ProductContentData.class);
        this.snippetsAdapter = new CommonAdapters.ListAdapter<>(this.urgencyAdapter, new CommonAdapters.ArrayListFactory<>());
        this.adInfoAdapter = context.getAdapter(ResponseInfoTypeAdapter.TYPE_TOKEN);
        this.snippetAdapter = context.getAdapter(contentValueTypeToken);
        // Built on snippetAdapter, the wrapped ProductContentData adapter, not on urgencyAdapter,
        // so its elements have a different shape from those in snippetsAdapter.
        this.renderableSnippetsAdapter = new CommonAdapters.ListAdapter<>(this.snippetAdapter, new CommonAdapters.ArrayListFactory<>());
        this.spotlightAdapter = context.getAdapter(spotlightValueTypeToken);
        this.badgeValueAdapter = context.getAdapter(productBadgeTypeToken);
        this.productCommissionAdapter = context.getAdapter(ResellerDataTypeAdapter.typeToken);
        this.gradeAdapter = context.getAdapter(ZuluItemTypeAdapter.TYPE_TOKEN);
        this.couponInfoValueAdapter = context.getAdapter(PriceValueTypeAdapter.typeToken);
        this.addToCartTeenyActionAdapter = context.getAdapter(productBaseWidgetTypeToken);
        this.removeFromCartTeenyActionAdapter = context.getAdapter(imageComponentTypeToken);
    }

    @Override
    public PmuCardData read(JsonReader jsonReader) throws IOException {
        // A JSON null is consumed and mapped to a null card, so a caller sees null instead of an
        // error.
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonReader.peek()) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            PmuCardData vObject = new PmuCardData();

            // Fields are matched by name, so key order in the input does not matter. If a key
            // repeats, the later value overwrites the earlier one.
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                switch (name) {
                    case "type":
                        // TypeAdapters.STRING accepts string, number and boolean tokens; a number
                        // 5 becomes "5". A JSON null gives null, which the required-field check
                        // after the loop then rejects.
                        vObject.type = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "productMeta":
                        vObject.productMeta = this.productMetaAdapter.read(jsonReader);
                        break;
                    case "titles":
                        vObject.titles = this.titlesAdapter.read(jsonReader);
                        break;
                    case "images":
                        vObject.images = this.imagesAdapter.read(jsonReader);
                        break;
                    case "pricing":
                        vObject.pricing = this.pricingAdapter.read(jsonReader);
                        break;
                    case "price":
                        vObject.price = this.priceAdapter.read(jsonReader);
                        break;
                    case "rating":
                        vObject.rating = this.ratingAdapter.read(jsonReader);
                        break;
                    case "buyability":
                        vObject.buyability = this.buyabilityAdapter.read(jsonReader);
                        break;
                    case "similarProductsAction":
                        vObject.similarProductsAction = this.similarProductsActionAdapter.read(jsonReader);
                        break;
                    case "fAssured":
                        // TypeAdapters.BOOLEAN reads JSON null as a null Boolean and parses a
                        // string token with Boolean.parseBoolean. So "true" gives true, and any
                        // other string gives false.
                        vObject.fAssured = TypeAdapters.BOOLEAN.read(jsonReader);
                        break;
                    case "wishlist":
                        vObject.wishlist = TypeAdapters.BOOLEAN.read(jsonReader);
                        break;
                    case "collectionState":
                        vObject.collectionState = this.collectionStateAdapter.read(jsonReader);
                        break;
                    case "compare":
                        vObject.compare = TypeAdapters.BOOLEAN.read(jsonReader);
                        break;
                    case "offerTagsData":
                        vObject.offerTagsData = this.offerTagsDataAdapter.read(jsonReader);
                        break;
                    case "pricingAid":
                        // pricingAid, saleTags, keySpecs and minKeySpecs all use the one shared
                        // string-list adapter.
                        vObject.pricingAid = this.stringListAdapter.read(jsonReader);
                        break;
                    case "saleTags":
                        vObject.saleTags = this.stringListAdapter.read(jsonReader);
                        break;
                    case "keySpecs":
                        vObject.keySpecs = this.stringListAdapter.read(jsonReader);
                        break;
                    case "minKeySpecs":
                        vObject.minKeySpecs = this.stringListAdapter.read(jsonReader);
                        break;
                    case "exclusiveTag":
                        vObject.exclusiveTag = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "productBrand":
                        vObject.productBrand = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "emiInfo":
                        vObject.emiInfo = this.emiInfoAdapter.read(jsonReader);
                        break;
                    case "exchangeInfo":
                        vObject.exchangeInfo = this.exchangeInfoAdapter.read(jsonReader);
                        break;
                    case "tags":
                        vObject.tags = this.productTagListAdapter.read(jsonReader);
                        break;
                    case "imageSwatch":
                        // imageSwatch and textSwatch go through the same swatch adapter.
                        vObject.imageSwatch = this.swatchAdapter.read(jsonReader);
                        break;
                    case "textSwatch":
                        vObject.textSwatch = this.swatchAdapter.read(jsonReader);
                        break;
                    case "urgency":
                        // A single ProductContentData, unlike the list-valued snippets and
                        // offerSnippets that follow.
                        vObject.urgency = this.urgencyAdapter.read(jsonReader);
                        break;
                    case "snippets":
                        vObject.snippets = this.snippetsAdapter.read(jsonReader);
                        break;
                    case "adInfo":
                        vObject.adInfo = this.adInfoAdapter.read(jsonReader);
                        break;
                    case "adProductCard":
                        vObject.adProductCard = TypeAdapters.BOOLEAN.read(jsonReader);
                        break;
                    case "offerSnippets":
                        // Same list adapter as snippets.
                        vObject.offerSnippets = this.snippetsAdapter.read(jsonReader);
                        break;
                    case "renderableSnippets":
                        vObject.renderableSnippets = this.renderableSnippetsAdapter.read(jsonReader);
                        break;
                    case "renderableOfferSnippets":
                        // Same list adapter as renderableSnippets.
                        vObject.renderableOfferSnippets = this.renderableSnippetsAdapter.read(jsonReader);
                        break;
                    case "spotlight":
                        vObject.spotlight = this.spotlightAdapter.read(jsonReader);
                        break;
                    case "badgeValue":
                        vObject.badgeValue = this.badgeValueAdapter.read(jsonReader);
                        break;
                    case "productCommission":
                        vObject.productCommission = this.productCommissionAdapter.read(jsonReader);
                        break;
                    case "grade":
                        vObject.grade = this.gradeAdapter.read(jsonReader);
                        break;
                    case "numberOfLines":
                        // numberOfLines is the only field read through
                        // CommonAdapters.IntegerAdapter.
                        vObject.numberOfLines = CommonAdapters.IntegerAdapter.read(jsonReader);
                        break;
                    case "couponInfoValue":
                        vObject.couponInfoValue = this.couponInfoValueAdapter.read(jsonReader);
                        break;
                    case "addToCartTeenyAction":
                        vObject.addToCartTeenyAction = this.addToCartTeenyActionAdapter.read(jsonReader);
                        break;
                    case "removeFromCartTeenyAction":
                        vObject.removeFromCartTeenyAction = this.removeFromCartTeenyActionAdapter.read(jsonReader);
                        break;
                    default:
                        // Unrecognised keys are skipped, including "productTag". The write method
                        // emits that key, but reading it back through this adapter does not
                        // restore vObject.productTag.
                        jsonReader.skipValue();
                }
            }

            // The whole object is consumed before validation, so when an exception is thrown the
            // reader already sits past the closing brace.
            jsonReader.endObject();
            // Required fields are checked in a fixed order, and only the first missing one is
            // reported. For example, an object holding only "titles" fails with "type cannot be
            // null", even though productMeta is missing too. A key present with a value its
            // adapter turned into null fails the same way as a missing key.
            if (vObject.type == null) {
                throw new IOException("type cannot be null");
            } else if (vObject.productMeta == null) {
                throw new IOException("productMeta cannot be null");
            } else if (vObject.titles == null) {
                throw new IOException("titles cannot be null");
            } else {
                return vObject;
            }
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, PmuCardData vObject) throws IOException {
        // A null card is written as a JSON null.
        if (vObject == null) {
            jsonWriter.nullValue();
        } else {
            // Required fields are written first, each checked just before its value. A null in any
            // of them throws before any optional field is emitted.
            jsonWriter.beginObject();
            jsonWriter.name("type");
            String typeWriteForSerializing = vObject.type;
            if (typeWriteForSerializing == null) {
                throw new IOException("type cannot be null");
            } else {
                TypeAdapters.STRING.write(jsonWriter, typeWriteForSerializing);
                jsonWriter.name("productMeta");
                ProductId productMetaWriteForSerializing = vObject.productMeta;
                if (productMetaWriteForSerializing == null) {
                    throw new IOException("productMeta cannot be null");
                } else {
                    this.productMetaAdapter.write(jsonWriter, productMetaWriteForSerializing);
                    jsonWriter.name("titles");
                    Titles titlesWriteForSerializing = vObject.titles;
                    if (titlesWriteForSerializing == null) {
                        throw new IOException("titles cannot be null");
                    } else {
                        this.titlesAdapter.write(jsonWriter, titlesWriteForSerializing);
                        // productTag is always emitted, as a string or a null, even though read
                        // has no case for it.
                        jsonWriter.name("productTag");
                        String productTagWriteSerializing = vObject.productTag;
                        if (productTagWriteSerializing != null) {
                            TypeAdapters.STRING.write(jsonWriter, productTagWriteSerializing);
                        } else {
                            // After a pending name, JsonWriter.nullValue writes "name": null only
                            // when the writer's serializeNulls is on; otherwise the name is
                            // dropped as well. So whether absent optional fields appear depends on
                            // how the writer was configured.
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("images");
                        List<ProductImage> imagesWriteForSerializing = vObject.images;
                        if (imagesWriteForSerializing != null) {
                            this.imagesAdapter.write(jsonWriter, imagesWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("pricing");
                        ServiceConfig pricingWriteForSerializing = vObject.pricing;
                        if (pricingWriteForSerializing != null) {
                            this.pricingAdapter.write(jsonWriter, pricingWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        // Unlike the other optional fields, price is left out entirely when null
                        // rather than written as a null. The "price" key is therefore absent
                        // regardless of serializeNulls.
                        if (vObject.price != null) {
                            jsonWriter.name("price");
                            this.priceAdapter.write(jsonWriter, vObject.price);
                        }

                        jsonWriter.name("rating");
                        RatingValue ratingWriteForSerializing = vObject.rating;
                        if (ratingWriteForSerializing != null) {
                            this.ratingAdapter.write(jsonWriter, ratingWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("buyability");
                        UserSession buyabilityWriteForSerializing = vObject.buyability;
                        if (buyabilityWriteForSerializing != null) {
                            this.buyabilityAdapter.write(jsonWriter, buyabilityWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("similarProductsAction");
                        // The local is a raw ValueWrapper; it is passed straight to the adapter
                        // typed for ValueWrapper<CalloutData>.
                        ValueWrapper similarProductsActionWriteForSerializing = vObject.similarProductsAction;
                        if (similarProductsActionWriteForSerializing != null) {
                            this.similarProductsActionAdapter.write(jsonWriter, similarProductsActionWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("fAssured");
                        Boolean fAssuredWriteForSerializing = vObject.fAssured;
                        if (fAssuredWriteForSerializing != null) {
                            TypeAdapters.BOOLEAN.write(jsonWriter, fAssuredWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("wishlist");
                        Boolean wishlistWriteForSerializing = vObject.wishlist;
                        if (wishlistWriteForSerializing != null) {
                            TypeAdapters.BOOLEAN.write(jsonWriter, wishlistWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("collectionState");
                        SharedData collectionStateWriteForSerializing = vObject.collectionState;
                        if (collectionStateWriteForSerializing != null) {
                            this.collectionStateAdapter.write(jsonWriter, collectionStateWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("compare");
                        Boolean compareWriteForSerializing = vObject.compare;
                        if (compareWriteForSerializing != null) {
                            TypeAdapters.BOOLEAN.write(jsonWriter, compareWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("offerTagsData");
                        OfferTagsData offerTagsDataWriteForSerializing = vObject.offerTagsData;
                        if (offerTagsDataWriteForSerializing != null) {
                            this.offerTagsDataAdapter.write(jsonWriter, offerTagsDataWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("pricingAid");
                        // The four string lists are written with the same shared adapter that
                        // reads them.
                        List pricingAidWriteForSerializing = vObject.pricingAid;
                        if (pricingAidWriteForSerializing != null) {
                            this.stringListAdapter.write(jsonWriter, pricingAidWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("saleTags");
                        List saleTagsWriteForSerializing = vObject.saleTags;
                        if (saleTagsWriteForSerializing != null) {
                            this.stringListAdapter.write(jsonWriter, saleTagsWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("keySpecs");
                        List keySpecsWriteForSerializing = vObject.keySpecs;
                        if (keySpecsWriteForSerializing != null) {
                            this.stringListAdapter.write(jsonWriter, keySpecsWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("minKeySpecs");
                        List minKeySpecsWriteForSerializing = vObject.minKeySpecs;
                        if (minKeySpecsWriteForSerializing != null) {
                            this.stringListAdapter.write(jsonWriter, minKeySpecsWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("exclusiveTag");
                        String exclusiveTagWriteForSerializing = vObject.exclusiveTag;
                        if (exclusiveTagWriteForSerializing != null) {
                            TypeAdapters.STRING.write(jsonWriter, exclusiveTagWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("productBrand");
                        String productBrandWriteForSerializing = vObject.productBrand;
                        if (productBrandWriteForSerializing != null) {
                            TypeAdapters.STRING.write(jsonWriter, productBrandWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("emiInfo");
                        ItemDetail emiInfoWriteForSerializing = vObject.emiInfo;
                        if (emiInfoWriteForSerializing != null) {
                            this.emiInfoAdapter.write(jsonWriter, emiInfoWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("exchangeInfo");
                        CountData exchangeInfoWriteForSerializing = vObject.exchangeInfo;
                        if (exchangeInfoWriteForSerializing != null) {
                            this.exchangeInfoAdapter.write(jsonWriter, exchangeInfoWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("tags");
                        List tagsWriteForSerializing = vObject.tags;
                        if (tagsWriteForSerializing != null) {
                            this.productTagListAdapter.write(jsonWriter, tagsWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("imageSwatch");
                        // Both swatch fields are written through the single swatch adapter.
                        ValueWrapper imageSwatchWriteForSerializing = vObject.imageSwatch;
                        if (imageSwatchWriteForSerializing != null) {
                            this.swatchAdapter.write(jsonWriter, imageSwatchWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("textSwatch");
                        ValueWrapper textSwatchWriteForSerializing = vObject.textSwatch;
                        if (textSwatchWriteForSerializing != null) {
                            this.swatchAdapter.write(jsonWriter, textSwatchWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("snippets");
                        // snippets and offerSnippets share snippetsAdapter here, just as in read.
                        List snippetsWriteForSerializing = vObject.snippets;
                        if (snippetsWriteForSerializing != null) {
                            this.snippetsAdapter.write(jsonWriter, snippetsWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("adInfo");
                        ActionInfo adInfoWriteForSerializing = vObject.adInfo;
                        if (adInfoWriteForSerializing != null) {
                            this.adInfoAdapter.write(jsonWriter, adInfoWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("adProductCard");
                        Boolean adProductCardWriteForSerializing = vObject.adProductCard;
                        if (adProductCardWriteForSerializing != null) {
                            TypeAdapters.BOOLEAN.write(jsonWriter, adProductCardWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("offerSnippets");
                        List offerSnippetsWriteForSerializing = vObject.offerSnippets;
                        if (offerSnippetsWriteForSerializing != null) {
                            this.snippetsAdapter.write(jsonWriter, offerSnippetsWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("renderableSnippets");
                        // Both renderable snippet lists share renderableSnippetsAdapter.
                        List renderableSnippetsWriteForSerializing = vObject.renderableSnippets;
                        if (renderableSnippetsWriteForSerializing != null) {
                            this.renderableSnippetsAdapter.write(jsonWriter, renderableSnippetsWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("renderableOfferSnippets");
                        List renderableOfferSnippetsWriteForSerializing = vObject.renderableOfferSnippets;
                        if (renderableOfferSnippetsWriteForSerializing != null) {
                            this.renderableSnippetsAdapter.write(jsonWriter, renderableOfferSnippetsWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("spotlight");
                        ValueWrapper spotlightWriteForSerializing = vObject.spotlight;
                        if (spotlightWriteForSerializing != null) {
                            this.spotlightAdapter.write(jsonWriter, spotlightWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("badgeValue");
                        ValueWrapper badgeValueWriteForSerializing = vObject.badgeValue;
                        if (badgeValueWriteForSerializing != null) {
                            this.badgeValueAdapter.write(jsonWriter, badgeValueWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("productCommission");
                        ResponseWrapper productCommissionWriteForSerializing = vObject.productCommission;
                        if (productCommissionWriteForSerializing != null) {
                            this.productCommissionAdapter.write(jsonWriter, productCommissionWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("grade");
                        TagInfo gradeWriteForSerializing = vObject.grade;
                        if (gradeWriteForSerializing != null) {
                            this.gradeAdapter.write(jsonWriter, gradeWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("numberOfLines");
                        // Written through CommonAdapters.IntegerAdapter, mirroring the read side.
                        Integer numberOfLinesWriteForSerializing = vObject.numberOfLines;
                        if (numberOfLinesWriteForSerializing != null) {
                            CommonAdapters.IntegerAdapter.write(jsonWriter, numberOfLinesWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("urgency");
                        // urgency is written near the end, not in the order read lists it. This is
                        // harmless because read matches on names, not position.
                        ProductContentData urgencyWriteForSerializing = vObject.urgency;
                        if (urgencyWriteForSerializing != null) {
                            this.urgencyAdapter.write(jsonWriter, urgencyWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("couponInfoValue");
                        TargetRecord couponInfoValueWriteForSerializing = vObject.couponInfoValue;
                        if (couponInfoValueWriteForSerializing != null) {
                            this.couponInfoValueAdapter.write(jsonWriter, couponInfoValueWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("addToCartTeenyAction");
                        ValueWrapper addToCartTeenyActionWriteForSerializing = vObject.addToCartTeenyAction;
                        if (addToCartTeenyActionWriteForSerializing != null) {
                            this.addToCartTeenyActionAdapter.write(jsonWriter, addToCartTeenyActionWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        jsonWriter.name("removeFromCartTeenyAction");
                        ValueWrapper removeFromCartTeenyActionWriteForSerializing = vObject.removeFromCartTeenyAction;
                        if (removeFromCartTeenyActionWriteForSerializing != null) {
                            this.removeFromCartTeenyActionAdapter.write(jsonWriter, removeFromCartTeenyActionWriteForSerializing);
                        } else {
                            jsonWriter.nullValue();
                        }

                        // Reached only when type, productMeta and titles were all non-null. Any
                        // earlier exception leaves the object unclosed in the writer.
                        jsonWriter.endObject();
                    }
                }
            }
        }
    }
}
