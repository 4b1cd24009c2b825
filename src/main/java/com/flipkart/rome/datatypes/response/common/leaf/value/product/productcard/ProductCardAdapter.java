/*
 * Reads and writes a ProductCard as a JSON object. Each known member name maps to one field, and
 * nested values go to delegate adapters that the constructor builds once. Most delegates come from
 * the Gson instance by type token, and some are wrapped in ListAdapter for list-valued members, so
 * several members share one adapter. read accepts members in any order, skips unknown ones, and
 * afterwards requires type, productMeta and titles to be non-null. write emits every member in a
 * fixed order: it throws for those same three when null and writes JSON null for any other absent
 * member.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard;

import adapters.CommonAdapters;
import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import app.cart.model.ActionInfo;
import app.cart.model.TextPair;
import app.dto2.UserSession;
import app.model.product.ProductCard;
import model.ProductId;
import model.ProductImage;
import app.model.product.OfferTagsData;
import app.model.settings.ServiceConfig;
import productdata.ProductCardTag;
import app.product.model.ProductBaseWidget;
import app.product.model.ProductContentData;
import app.response2.ResponseWrapper;
import spotlightv4.SpotlightContext;
import swatchmodel.SwatchAttribute;
import app.tag.TagInfo;
import app.ui.ButtonData;
import app.ui.CalloutData;
import app.ui.ImageComponent;
import app.ui.SharedData;
import app.ui.TargetRecord;
import wrapper.ValueWrapper;
import model.item.ItemDetail;
import varys.counter.CountData;

import com.flipkart.rome.datatypes.response.common.ResponseInfoTypeAdapter;
import com.flipkart.rome.datatypes.response.common.TaggedTextAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductGroupAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.emi.EmiInfoAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.exchange.ExchangePriceAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.PriceValueTypeAdapter;
import com.flipkart.rome.datatypes.response.common.product.ProductTagAdapter;
import com.flipkart.rome.datatypes.response.page.v4.reseller.ResellerDataTypeAdapter;
import com.flipkart.rome.datatypes.response.product.MessageActionTypeAdapter;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.flipkart.rome.datatypes.response.product.TitlesAdapter;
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

public final class ProductCardAdapter extends TypeAdapter<ProductCard> {
    
    /**
     * Token by which other adapters can ask Gson for the ProductCard adapter.
     */
    public static final TypeToken<ProductCard> TYPE_TOKEN = TypeToken.get(ProductCard.class);
    /**
     * This adapter, titlesAdapter and the plain STRING adapter for "type" back the three required
     * members; every other delegate serves an optional member.
     */
    private final TypeAdapter<ProductId> productMetaAdapter;
    private final TypeAdapter<Titles> titlesAdapter;
    private final TypeAdapter<ProductImage> imageAdapter;
    /**
     * List form of imageAdapter: each element of "images" passes through the same ProductImage
     * adapter.
     */
    private final TypeAdapter<List<ProductImage>> imagesAdapter;
    private final TypeAdapter<ServiceConfig> pricingAdapter;
    private final TypeAdapter<RatingValue> ratingAdapter;
    private final TypeAdapter<UserSession> buyabilityAdapter;
    private final TypeAdapter<ValueWrapper<CalloutData>> similarProductsActionAdapter;
    private final TypeAdapter<SharedData<Boolean>> collectionStateAdapter;
    private final TypeAdapter<OfferTagsData> offerTagsDataAdapter;
    /**
     * One list adapter is shared by four members (pricingAid, saleTags, keySpecs and minKeySpecs),
     * so changing it changes all four.
     */
    private final TypeAdapter<List<String>> stringListAdapter;
    private final TypeAdapter<ItemDetail> emiInfoAdapter;
    private final TypeAdapter<CountData> exchangeInfoAdapter;
    private final TypeAdapter<TextPair> tagAdapter;
    /**
     * Each element of "tags" is handled by tagAdapter.
     */
    private final TypeAdapter<List<TextPair>> tagsAdapter;
    /**
     * Serves both imageSwatch and textSwatch, so the two members share one JSON shape.
     */
    private final TypeAdapter<ValueWrapper<SwatchAttribute>> imageSwatchAdapter;
    /**
     * Serves the single "urgency" member directly and is also the element adapter inside
     * snippetsAdapter.
     */
    private final TypeAdapter<ProductContentData> snippetAdapter;
    /**
     * Shared by snippets and offerSnippets.
     */
    private final TypeAdapter<List<ProductContentData>> snippetsAdapter;
    private final TypeAdapter<ActionInfo> adInfoAdapter;
    private final TypeAdapter<ValueWrapper<ProductContentData>> renderableSnippetAdapter;
    /**
     * Shared by renderableSnippets and renderableOfferSnippets, with each element going through
     * renderableSnippetAdapter.
     */
    private final TypeAdapter<List<ValueWrapper<ProductContentData>>> renderableSnippetsAdapter;
    private final TypeAdapter<ValueWrapper<SpotlightContext>> spotlightAdapter;
    /**
     * Serves "badgeValue" directly and is also the element adapter of actionButtonsAdapter.
     */
    private final TypeAdapter<ValueWrapper<ButtonData>> badgeValueAdapter;
    private final TypeAdapter<ResponseWrapper> productCommissionAdapter;
    private final TypeAdapter<TagInfo> gradeAdapter;
    private final TypeAdapter<TargetRecord> couponInfoAdapter;
    /**
     * Shared by addToCartTeenyAction and productAction.
     */
    private final TypeAdapter<ValueWrapper<ProductBaseWidget>> addToCartActionAdapter;
    private final TypeAdapter<ValueWrapper<ImageComponent>> removeFromCartActionAdapter;
    private final TypeAdapter<List<ValueWrapper<ButtonData>>> actionButtonsAdapter;
    private final TypeAdapter<ProductCardTag> productCardTagDetailsAdapter;
    /**
     * Each element of "productCardTagDetails" is handled by productCardTagDetailsAdapter.
     */
    private final TypeAdapter<List<ProductCardTag>> productCardTagDetailsListAdapter;

    /**
     * Resolves every delegate once, so read and write do no lookups. gson.getAdapter consults the
     * factories of this Gson, so the adapter behind each token depends on how that Gson was
     * configured.
     */
    public ProductCardAdapter(Gson gson) {
        // Parameterized tokens keep the generic argument, so Gson can choose an adapter for
        // ValueWrapper of CalloutData specifically rather than for the raw ValueWrapper.
        TypeToken similarProductsActionTypeToken =
                TypeToken.getParameterized(ValueWrapper.class, CalloutData.class);
        TypeToken sharedDataTypeToken =
                TypeToken.getParameterized(SharedData.class, Boolean.class);
        TypeToken imageSwatchTypeToken =
                TypeToken.getParameterized(ValueWrapper.class, SwatchAttribute.class);
        TypeToken renderableSnippetTypeToken =
                TypeToken.getParameterized(ValueWrapper.class, ProductContentData.class);
        TypeToken spotlightTypeToken =
                TypeToken.getParameterized(ValueWrapper.class, SpotlightContext.class);
        TypeToken badgeValueTypeToken =
                TypeToken.getParameterized(ValueWrapper.class, ButtonData.class);
        TypeToken addToCartTypeToken =
                TypeToken.getParameterized(ValueWrapper.class, ProductBaseWidget.class);
        TypeToken removeFromCartActionTypeToken =
                TypeToken.getParameterized(ValueWrapper.class, ImageComponent.class);
        
        // Tokens published by other adapter classes key these lookups; what comes back is whatever
        // adapter the Gson factories produce for that type.
        this.productMetaAdapter = gson.getAdapter(ProductIdTypeAdapter.TYPE_TOKEN);
        this.titlesAdapter = gson.getAdapter(TitlesAdapter.typeToken);
        this.imageAdapter = gson.getAdapter(ProductImageTypeAdapter.TYPE_TOKEN);
        this.imagesAdapter = new ListAdapter<>(this.imageAdapter, new ArrayListFactory<>());
        // Looked up by Class instead of a published token; Gson turns the Class into a TypeToken
        // itself, so the lookup path is the same.
        this.pricingAdapter = gson.getAdapter(ServiceConfig.class);
        this.ratingAdapter = gson.getAdapter(RatingValueAdapter.RATING_VALUE_TYPE);
        this.buyabilityAdapter = gson.getAdapter(MessageActionTypeAdapter.typeToken);
        this.similarProductsActionAdapter = gson.getAdapter(similarProductsActionTypeToken);
        this.collectionStateAdapter = gson.getAdapter(sharedDataTypeToken);
        this.offerTagsDataAdapter = gson.getAdapter(OfferTagsDataAdapter.TYPE_TOKEN);
        // Built directly on Gson's built-in STRING adapter rather than through getAdapter, so
        // string elements skip any String adapter registered on this Gson.
        this.stringListAdapter = new ListAdapter<>(TypeAdapters.STRING, new ArrayListFactory<>());
        this.emiInfoAdapter = gson.getAdapter(EmiInfoAdapter.TYPE_TOKEN);
        this.exchangeInfoAdapter = gson.getAdapter(ExchangePriceAdapter.TYPE_TOKEN);
        this.tagAdapter = gson.getAdapter(TaggedTextAdapter.typeToken);
        // Wraps tagAdapter so the list and a single TaggedText element are handled the same way.
        this.tagsAdapter = new ListAdapter<>(this.tagAdapter, new ArrayListFactory<>());
        this.imageSwatchAdapter = gson.getAdapter(imageSwatchTypeToken);
        this.snippetAdapter = gson.getAdapter(ProductGroupAdapter.typeToken);
        // Wraps the same snippetAdapter that "urgency" uses.
        this.snippetsAdapter = new ListAdapter<>(this.snippetAdapter, new ArrayListFactory<>());
        this.adInfoAdapter = gson.getAdapter(ResponseInfoTypeAdapter.TYPE_TOKEN);
        this.renderableSnippetAdapter = gson.getAdapter(renderableSnippetTypeToken);
        this.renderableSnippetsAdapter = new ListAdapter<>(this.renderableSnippetAdapter, new ArrayListFactory<>());
        this.spotlightAdapter = gson.getAdapter(spotlightTypeToken);
        this.badgeValueAdapter = gson.getAdapter(badgeValueTypeToken);
        this.productCommissionAdapter = gson.getAdapter(ResellerDataTypeAdapter.typeToken);
        // The grade delegate is fetched with ZuluItemTypeAdapter's token for TagInfo.
        this.gradeAdapter = gson.getAdapter(ZuluItemTypeAdapter.TYPE_TOKEN);
        this.couponInfoAdapter = gson.getAdapter(PriceValueTypeAdapter.typeToken);
        this.addToCartActionAdapter = gson.getAdapter(addToCartTypeToken);
        this.removeFromCartActionAdapter = gson.getAdapter(removeFromCartActionTypeToken);
        // Reuses badgeValueAdapter as the element adapter, so each action button is read and
        // written exactly like badgeValue.
        this.actionButtonsAdapter = new ListAdapter<>(
                this.badgeValueAdapter, new ArrayListFactory<>());
        this.productCardTagDetailsAdapter = gson.getAdapter(ProductTagAdapter.typeToken);
        // The list adapter is built last because it depends on productCardTagDetailsAdapter, which
        // is resolved just above it.
        this.productCardTagDetailsListAdapter = new ListAdapter<>(
                this.productCardTagDetailsAdapter, new ArrayListFactory<>());
    }

    
    /**
     * Reads one card from the reader's current token. It returns null for a JSON null, and also
     * for any non-object value after skipping it.
     */
    @Override
    public ProductCard read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // For example, an array [1,2] in place of the card is consumed and yields null instead of
        // an error, so reading the enclosing document can continue.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        // Fields whose members do not appear in the JSON keep whatever values the ProductCard
        // constructor gives them.
        final ProductCard instance = new ProductCard();
        while (in.hasNext()) {
            String _name = in.nextName();
            // Member order in the JSON does not matter; if a name repeats, the later value
            // overwrites the earlier one.
            switch (_name) {
                case "type":
                    // The STRING adapter maps a JSON null to null, so {"type": null} is treated
                    // like a missing type and rejected after the loop.
                    instance.type = TypeAdapters.STRING.read(in);
                    break;
                case "productMeta":
                    instance.productMeta = this.productMetaAdapter.read(in);
                    break;
                case "titles":
                    instance.titles = this.titlesAdapter.read(in);
                    break;
                case "productTag":
                    instance.productTag = TypeAdapters.STRING.read(in);
                    break;
                case "images":
                    instance.images = this.imagesAdapter.read(in);
                    break;
                case "pricing":
                    instance.pricing = this.pricingAdapter.read(in);
                    break;
                case "rating":
                    instance.rating = this.ratingAdapter.read(in);
                    break;
                case "similarProductsAction":
                    instance.similarProductsAction = this.similarProductsActionAdapter.read(in);
                    break;
                case "buyability":
                    instance.buyability = this.buyabilityAdapter.read(in);
                    break;
                case "fAssured":
                    // Gson's BOOLEAN adapter also accepts a JSON string such as "true", parsed
                    // with Boolean.parseBoolean, and returns null for a JSON null.
                    instance.fAssured = TypeAdapters.BOOLEAN.read(in);
                    break;
                case "wishlist":
                    instance.wishlist = TypeAdapters.BOOLEAN.read(in);
                    break;
                case "collectionState":
                    instance.collectionState = this.collectionStateAdapter.read(in);
                    break;
                case "compare":
                    instance.compare = TypeAdapters.BOOLEAN.read(in);
                    break;
                case "offerTagsData":
                    instance.offerTagsData = this.offerTagsDataAdapter.read(in);
                    break;
                case "pricingAid":
                    // This member and the three string-list members after it all go through the
                    // one shared stringListAdapter.
                    instance.pricingAid = this.stringListAdapter.read(in);
                    break;
                case "saleTags":
                    instance.saleTags = this.stringListAdapter.read(in);
                    break;
                case "keySpecs":
                    instance.keySpecs = this.stringListAdapter.read(in);
                    break;
                case "minKeySpecs":
                    instance.minKeySpecs = this.stringListAdapter.read(in);
                    break;
                case "exclusiveTag":
                    instance.exclusiveTag = TypeAdapters.STRING.read(in);
                    break;
                case "productBrand":
                    instance.productBrand = TypeAdapters.STRING.read(in);
                    break;
                case "emiInfo":
                    instance.emiInfo = this.emiInfoAdapter.read(in);
                    break;
                case "exchangeInfo":
                    instance.exchangeInfo = this.exchangeInfoAdapter.read(in);
                    break;
                case "tags":
                    instance.tags = this.tagsAdapter.read(in);
                    break;
                case "imageSwatch":
                    instance.imageSwatch = this.imageSwatchAdapter.read(in);
                    break;
                case "textSwatch":
                    // textSwatch is decoded with the same adapter as imageSwatch.
                    instance.textSwatch = this.imageSwatchAdapter.read(in);
                    break;
                case "snippets":
                    instance.snippets = this.snippetsAdapter.read(in);
                    break;
                case "adInfo":
                    instance.adInfo = this.adInfoAdapter.read(in);
                    break;
                case "adProductCard":
                    instance.adProductCard = TypeAdapters.BOOLEAN.read(in);
                    break;
                case "offerSnippets":
                    // offerSnippets uses the same list adapter as snippets.
                    instance.offerSnippets = this.snippetsAdapter.read(in);
                    break;
                case "renderableSnippets":
                    instance.renderableSnippets = this.renderableSnippetsAdapter.read(in);
                    break;
                case "renderableOfferSnippets":
                    // Same list adapter as renderableSnippets, so both members have one element
                    // shape.
                    instance.renderableOfferSnippets = this.renderableSnippetsAdapter.read(in);
                    break;
                case "spotlight":
                    instance.spotlight = this.spotlightAdapter.read(in);
                    break;
                case "badgeValue":
                    instance.badgeValue = this.badgeValueAdapter.read(in);
                    break;
                case "productCommission":
                    instance.productCommission = this.productCommissionAdapter.read(in);
                    break;
                case "grade":
                    instance.grade = this.gradeAdapter.read(in);
                    break;
                case "numberOfLines":
                    // Read with the integer adapter from CommonAdapters rather than Gson's
                    // built-in one; write uses the same adapter.
                    instance.numberOfLines = CommonAdapters.INTEGER_ADAPTER.read(in);
                    break;
                case "urgency":
                    // urgency is a single ProductContentData, read with the element adapter that
                    // snippetsAdapter wraps.
                    instance.urgency = this.snippetAdapter.read(in);
                    break;
                case "couponInfoValue":
                    instance.couponInfoValue = this.couponInfoAdapter.read(in);
                    break;
                case "addToCartTeenyAction":
                    instance.addToCartTeenyAction = this.addToCartActionAdapter.read(in);
                    break;
                case "removeFromCartTeenyAction":
                    instance.removeFromCartTeenyAction = this.removeFromCartActionAdapter.read(in);
                    break;
                case "productAction":
                    // productAction shares the adapter, and so the JSON shape, of
                    // addToCartTeenyAction.
                    instance.productAction = this.addToCartActionAdapter.read(in);
                    break;
                case "actionButtons":
                    // Each button is read through badgeValueAdapter, the same adapter as the
                    // badgeValue member.
                    instance.actionButtons = this.actionButtonsAdapter.read(in);
                    break;
                case "productCardTagDetails":
                    instance.productCardTagDetails = this.productCardTagDetailsListAdapter.read(in);
                    break;
                default:
                    // Unknown members are skipped whole, including ones whose value is a nested
                    // object or array, so extra members never cause a failure.
                    in.skipValue();
                    break;
            }
        }
        // The required-member checks run only after endObject, so even on failure the reader has
        // consumed the entire card.
        in.endObject();
        // The checks stop at the first null in the order type, productMeta, titles. For example, a
        // card lacking both productMeta and titles fails with "productMeta cannot be null".
        if (instance.type == null) {
            throw new IOException(new StringBuilder().append("type").append(" cannot be null").toString());
        } else if (instance.productMeta == null) {
            throw new IOException(new StringBuilder().append("productMeta").append(" cannot be null").toString());
        } else if (instance.titles == null) {
            throw new IOException(new StringBuilder().append("titles").append(" cannot be null").toString());
        }

        return instance;
    }

    
    /**
     * Members are written in a fixed order that differs slightly from the case order in read
     * (buyability comes before similarProductsAction); read accepts any order, so output written
     * here reads back.
     */
    @Override
    public void write(JsonWriter out, ProductCard o) throws IOException {
        if (o == null) {
            out.nullValue();
        } else {
            // Each optional member below writes its name and then either its value or nullValue.
            // Gson's JsonWriter drops a name followed by null when serializeNulls is off, so
            // absent members then vanish from the output.
            out.beginObject();
            out.name("type");
            if (o.type != null) {
                TypeAdapters.STRING.write(out, o.type);
            } else {
                // Raised after beginObject and the "type" name have been written, so the writer
                // already holds an unfinished object when this propagates.
                throw new IOException(new StringBuilder().append("type").append(" cannot be null").toString());
            }

            out.name("productMeta");
            if (o.productMeta != null) {
                this.productMetaAdapter.write(out, o.productMeta);
            } else {
                // Same pattern: a null productMeta stops the write after "type" has already been
                // emitted.
                throw new IOException(new StringBuilder().append("productMeta").append(" cannot be null").toString());
            }

            out.name("titles");
            if (o.titles != null) {
                this.titlesAdapter.write(out, o.titles);
            } else {
                // This is the last required member; every member written after this point is
                // optional.
                throw new IOException(new StringBuilder().append("titles").append(" cannot be null").toString());
            }

            out.name("productTag");
            if (o.productTag != null) {
                TypeAdapters.STRING.write(out, o.productTag);
            } else {
                out.nullValue();
            }

            out.name("images");
            if (o.images != null) {
                this.imagesAdapter.write(out, o.images);
            } else {
                out.nullValue();
            }

            out.name("pricing");
            if (o.pricing != null) {
                this.pricingAdapter.write(out, o.pricing);
            } else {
                out.nullValue();
            }

            out.name("rating");
            if (o.rating != null) {
                this.ratingAdapter.write(out, o.rating);
            } else {
                out.nullValue();
            }

            out.name("buyability");
            if (o.buyability != null) {
                this.buyabilityAdapter.write(out, o.buyability);
            } else {
                out.nullValue();
            }

            out.name("similarProductsAction");
            if (o.similarProductsAction != null) {
                this.similarProductsActionAdapter.write(out, o.similarProductsAction);
            } else {
                out.nullValue();
            }

            out.name("fAssured");
            if (o.fAssured != null) {
                // The field is a reference type, so an unset flag stays null and is written as
                // JSON null rather than false.
                TypeAdapters.BOOLEAN.write(out, o.fAssured);
            } else {
                out.nullValue();
            }

            out.name("wishlist");
            if (o.wishlist != null) {
                TypeAdapters.BOOLEAN.write(out, o.wishlist);
            } else {
                out.nullValue();
            }

            out.name("collectionState");
            if (o.collectionState != null) {
                this.collectionStateAdapter.write(out, o.collectionState);
            } else {
                out.nullValue();
            }

            out.name("compare");
            if (o.compare != null) {
                TypeAdapters.BOOLEAN.write(out, o.compare);
            } else {
                out.nullValue();
            }

            out.name("offerTagsData");
            if (o.offerTagsData != null) {
                this.offerTagsDataAdapter.write(out, o.offerTagsData);
            } else {
                out.nullValue();
            }

            out.name("pricingAid");
            if (o.pricingAid != null) {
                // pricingAid, saleTags, keySpecs and minKeySpecs are written in turn with the one
                // shared string-list adapter.
                this.stringListAdapter.write(out, o.pricingAid);
            } else {
                out.nullValue();
            }

            out.name("saleTags");
            if (o.saleTags != null) {
                this.stringListAdapter.write(out, o.saleTags);
            } else {
                out.nullValue();
            }

            out.name("keySpecs");
            if (o.keySpecs != null) {
                this.stringListAdapter.write(out, o.keySpecs);
            } else {
                out.nullValue();
            }

            out.name("minKeySpecs");
            if (o.minKeySpecs != null) {
                this.stringListAdapter.write(out, o.minKeySpecs);
            } else {
                out.nullValue();
            }

            out.name("exclusiveTag");
            if (o.exclusiveTag != null) {
                TypeAdapters.STRING.write(out, o.exclusiveTag);
            } else {
                out.nullValue();
            }

            out.name("productBrand");
            if (o.productBrand != null) {
                TypeAdapters.STRING.write(out, o.productBrand);
            } else {
                out.nullValue();
            }

            out.name("emiInfo");
            if (o.emiInfo != null) {
                this.emiInfoAdapter.write(out, o.emiInfo);
            } else {
                out.nullValue();
            }

            out.name("exchangeInfo");
            if (o.exchangeInfo != null) {
                this.exchangeInfoAdapter.write(out, o.exchangeInfo);
            } else {
                out.nullValue();
            }

            out.name("tags");
            if (o.tags != null) {
                // Elements go through tagAdapter, matching read.
                this.tagsAdapter.write(out, o.tags);
            } else {
                out.nullValue();
            }

            out.name("imageSwatch");
            if (o.imageSwatch != null) {
                this.imageSwatchAdapter.write(out, o.imageSwatch);
            } else {
                out.nullValue();
            }

            out.name("textSwatch");
            if (o.textSwatch != null) {
                // textSwatch is written with the imageSwatch adapter, mirroring read.
                this.imageSwatchAdapter.write(out, o.textSwatch);
            } else {
                out.nullValue();
            }

            out.name("snippets");
            if (o.snippets != null) {
                this.snippetsAdapter.write(out, o.snippets);
            } else {
                out.nullValue();
            }

            out.name("adInfo");
            if (o.adInfo != null) {
                this.adInfoAdapter.write(out, o.adInfo);
            } else {
                out.nullValue();
            }

            out.name("adProductCard");
            if (o.adProductCard != null) {
                TypeAdapters.BOOLEAN.write(out, o.adProductCard);
            } else {
                out.nullValue();
            }

            out.name("offerSnippets");
            if (o.offerSnippets != null) {
                // Written with the same list adapter as snippets.
                this.snippetsAdapter.write(out, o.offerSnippets);
            } else {
                out.nullValue();
            }

            out.name("renderableSnippets");
            if (o.renderableSnippets != null) {
                this.renderableSnippetsAdapter.write(out, o.renderableSnippets);
            } else {
                out.nullValue();
            }

            out.name("renderableOfferSnippets");
            if (o.renderableOfferSnippets != null) {
                // Written with the same list adapter as renderableSnippets.
                this.renderableSnippetsAdapter.write(out, o.renderableOfferSnippets);
            } else {
                out.nullValue();
            }

            out.name("spotlight");
            if (o.spotlight != null) {
                this.spotlightAdapter.write(out, o.spotlight);
            } else {
                out.nullValue();
            }

            out.name("badgeValue");
            if (o.badgeValue != null) {
                badgeValueAdapter.write(out, o.badgeValue);
            } else {
                out.nullValue();
            }

            out.name("productCommission");
            if (o.productCommission != null) {
                this.productCommissionAdapter.write(out, o.productCommission);
            } else {
                out.nullValue();
            }

            out.name("grade");
            if (o.grade != null) {
                this.gradeAdapter.write(out, o.grade);
            } else {
                out.nullValue();
            }

            out.name("numberOfLines");
            if (o.numberOfLines != null) {
                // Uses the CommonAdapters integer adapter, the same one read uses for this member.
                CommonAdapters.INTEGER_ADAPTER.write(out, o.numberOfLines);
            } else {
                out.nullValue();
            }

            out.name("urgency");
            if (o.urgency != null) {
                // urgency is written with the element adapter that snippetsAdapter wraps,
                // mirroring read.
                this.snippetAdapter.write(out, o.urgency);
            } else {
                out.nullValue();
            }
            out.name("couponInfoValue");
            if (o.couponInfoValue != null) {
                this.couponInfoAdapter.write(out, o.couponInfoValue);
            } else {
                out.nullValue();
            }
            out.name("addToCartTeenyAction");
            if (o.addToCartTeenyAction != null) {
                this.addToCartActionAdapter.write(out, o.addToCartTeenyAction);
            } else {
                out.nullValue();
            }
            out.name("removeFromCartTeenyAction");
            if (o.removeFromCartTeenyAction != null) {
                this.removeFromCartActionAdapter.write(out, o.removeFromCartTeenyAction);
            } else {
                out.nullValue();
            }
            out.name("productAction");
            if (o.productAction != null) {
                // productAction is written with the same adapter as addToCartTeenyAction,
                // mirroring read.
                this.addToCartActionAdapter.write(out, o.productAction);
            } else {
                out.nullValue();
            }
            out.name("actionButtons");
            if (o.actionButtons != null) {
                // Each button goes through badgeValueAdapter, the same adapter that badgeValue
                // uses.
                this.actionButtonsAdapter.write(out, o.actionButtons);
            } else {
                out.nullValue();
            }
            out.name("productCardTagDetails");
            if (o.productCardTagDetails != null) {
                // Each tag detail goes through productCardTagDetailsAdapter.
                this.productCardTagDetailsListAdapter.write(out, o.productCardTagDetails);
            } else {
                out.nullValue();
            }
            // The object is closed here only when all three required members were non-null.
            out.endObject();
        }
    }
}
