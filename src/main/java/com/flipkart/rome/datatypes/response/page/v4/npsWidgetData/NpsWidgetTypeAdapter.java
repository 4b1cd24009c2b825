/*
 * Converts a ProductPage to and from a fixed-shape JSON object with Gson, where every JSON key
 * maps to one model field under a different name (for example "titleComponent" to pageInfo and
 * "mode" to title). The constructor resolves one delegate adapter per value type from the supplied
 * Gson and builds list adapters around some of them; write and read then hand each field to the
 * matching delegate. Several delegates serve more than one field, so the same instance handles,
 * for example, all four callout lists. The key strings in write and read must stay identical for a
 * written page to read back into the same fields.
 */
package com.flipkart.rome.datatypes.response.page.v4.npsWidgetData;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.BooleanAdapter;
import adapters.CommonAdapters.ListAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.SwatchLeafValueTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.DataWrapperTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.OfferInfoTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductLayoutTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.summary.ProductSummaryGroupTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingAdapter;
import com.flipkart.rome.datatypes.response.common.product.ProductTagAdapter;
import com.flipkart.rome.datatypes.response.page.v4.sitewideCoupon.SitewideCouponAdapter;
import com.flipkart.rome.datatypes.response.product.zulu.ZuluItemTypeAdapter;
import com.flipkart.rome.datatypes.response.transact.QuantityLimitAdapter;
import com.flipkart.rome.datatypes.response.transact.TagItemsAdapter;
import com.flipkart.rome.datatypes.response.transact.announcement.AnnouncementAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import app.price.PriceSummary;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model6.DefaultModel;
import app.model.page3.ExtendedPageData;
import app.model.page3.ListPageData;
import app.model.page3.PageData;
import app.model.screen.ProductPage;
import app.product.model.ProductListWidget;
import app.product.model.ProductPriceDetail;
import app.product.model.ProductRatingData;
import app.product.model.ProductSectionList;
import app.product.model.ProductSummaryData;
import app.product.model.ProductTextInfo;
import productdata.ProductCardTag;
import cart.DealTagsData;
import cart.QuantityLimit;
import ugc.ScaleAspectComponentData;
import app.ui.Announcement;
import app.ui.ButtonData;
import app.ui.EnabledRecord;
import app.ui.KeyValue;
import app.ui.NewVersionComponentData;
import app.ui.SwatchVariantButtonData;
import wrapper.ValueWrapper;
import app.tag.TagInfo;

import java.io.IOException;
import java.util.List;

/**
 * Stateless once constructed: every field is a final delegate set in the constructor, and write
 * and read keep no state between calls beyond what the delegates hold.
 */
public final class NpsWidgetTypeAdapter extends TypeAdapter<ProductPage> {
    /**
     * Public token for ProductPage, available to other code that needs to pair this adapter with
     * the type it converts.
     */
    public static final TypeToken<ProductPage> typeToken = TypeToken.get(ProductPage.class);
    private final TypeAdapter<ValueWrapper<ProductTextInfo>> titleComponentAdapter;
    private final TypeAdapter<DefaultModel> moqComponentAdapter;
    private final TypeAdapter<ValueWrapper<ProductPriceDetail>> pricingAdapter;
    private final TypeAdapter<ProductSectionList> priceVariantsAdapter;
    private final TypeAdapter<ProductListWidget> calloutAdapter;
    /**
     * Shared by the "nepCallouts", "deliveryCallouts", "otherCallouts" and "callouts" keys, so a
     * change to how callouts are encoded affects all four lists at once.
     */
    private final TypeAdapter<List<ProductListWidget>> calloutListAdapter;
    /**
     * Also used for the "sellerRating" key, because both fields hold a
     * ValueWrapper<ProductRatingData>.
     */
    private final TypeAdapter<ValueWrapper<ProductRatingData>> ratingsAndReviewsAdapter;
    private final TypeAdapter<ScaleAspectComponentData> scaleAspectComponentAdapter;
    private final TypeAdapter<List<ScaleAspectComponentData>> scaleAspectComponentsAdapter;
    private final TypeAdapter<ExtendedPageData> offerSummaryGroupAdapter;
    private final TypeAdapter<List<ExtendedPageData>> offerSummaryGroupsAdapter;
    private final TypeAdapter<ValueWrapper<ListPageData>> offerSummaryAdapter;
    private final TypeAdapter<ValueWrapper<PageData>> offerInfoAdapter;
    private final TypeAdapter<ProductSummaryData> summaryMetaAdapter;
    /**
     * Used both on its own for "newVersionComponent" and as the element adapter inside
     * pricingAidAdapter, so both keys encode these wrappers the same way.
     */
    private final TypeAdapter<ValueWrapper<NewVersionComponentData>> newVersionComponentAdapter;
    private final TypeAdapter<List<ValueWrapper<NewVersionComponentData>>> pricingAidAdapter;
    /**
     * Plain string list built on Gson's built-in string adapter rather than one looked up from the
     * context.
     */
    private final TypeAdapter<List<String>> pricingAidOldAdapter;
    private final TypeAdapter<ValueWrapper<KeyValue>> preorderAnnouncementAdapter;
    /**
     * Serves three keys: "listingPreservationAnnouncement", "writeReviewAnnouncement" and
     * "productDetailsAnnouncement".
     */
    private final TypeAdapter<ValueWrapper<Announcement>> announcementAdapter;
    private final TypeAdapter<ProductCardTag> productCardTagAdapter;
    private final TypeAdapter<List<ProductCardTag>> productCardTagDetailsAdapter;
    private final TypeAdapter<DealTagsData> dealTagsAdapter;
    private final TypeAdapter<TagInfo> gradeInfoAdapter;
    private final TypeAdapter<ValueWrapper<EnabledRecord>> variantsButtonAdapter;
    private final TypeAdapter<ValueWrapper<ButtonData>> shareButtonAdapter;
    private final TypeAdapter<SwatchVariantButtonData> swatchVariantButtonAdapter;
    private final TypeAdapter<PriceSummary> couponSummaryAdapter;
    private final TypeAdapter<List<PriceSummary>> couponSummariesAdapter;
    private final TypeAdapter<QuantityLimit> quantityMetaDataAdapter;

    /**
     * Looks up every delegate once from the given Gson, so the Gson must already be able to
     * produce adapters for each value type here; the list adapters reuse the element adapters
     * fetched just before them, which is why each single-element lookup comes first.
     */
    public NpsWidgetTypeAdapter(Gson context) {
        // Parameterized tokens make Gson resolve an adapter for the concrete ValueWrapper<X>
        // rather than the raw ValueWrapper, so the wrapped value keeps its real type when read;
        // they are raw-typed here, so the assignments below are unchecked.
        com.google.gson.reflect.TypeToken titleComponentTypeToken = com.google.gson.reflect.TypeToken.getParameterized(ValueWrapper.class, ProductTextInfo.class);
        com.google.gson.reflect.TypeToken pricingTypeToken = com.google.gson.reflect.TypeToken.getParameterized(ValueWrapper.class, ProductPriceDetail.class);
        com.google.gson.reflect.TypeToken ratingsAndReviewsTypeToken = com.google.gson.reflect.TypeToken.getParameterized(ValueWrapper.class, ProductRatingData.class);
        com.google.gson.reflect.TypeToken offerSummaryTypeToken = com.google.gson.reflect.TypeToken.getParameterized(ValueWrapper.class, ListPageData.class);
        com.google.gson.reflect.TypeToken offerInfoTypeToken = com.google.gson.reflect.TypeToken.getParameterized(ValueWrapper.class, PageData.class);
        com.google.gson.reflect.TypeToken pricingAidTypeToken = com.google.gson.reflect.TypeToken.getParameterized(ValueWrapper.class, NewVersionComponentData.class);
        com.google.gson.reflect.TypeToken preorderAnnouncementTypeToken = com.google.gson.reflect.TypeToken.getParameterized(ValueWrapper.class, KeyValue.class);
        com.google.gson.reflect.TypeToken announcementTypeToken = com.google.gson.reflect.TypeToken.getParameterized(ValueWrapper.class, Announcement.class);
        com.google.gson.reflect.TypeToken buttonTypeToken = com.google.gson.reflect.TypeToken.getParameterized(ValueWrapper.class, ButtonData.class);
        com.google.gson.reflect.TypeToken enabledRecordTypeToken = com.google.gson.reflect.TypeToken.getParameterized(ValueWrapper.class, EnabledRecord.class);
        this.titleComponentAdapter = context.getAdapter(titleComponentTypeToken);
        // The declared field types must match the types behind these tokens from other adapter
        // classes, since getAdapter's result is assigned without a cast check.
        this.moqComponentAdapter = context.getAdapter(AnnouncementAdapter.TYPE_TOKEN);
        this.pricingAdapter = context.getAdapter(pricingTypeToken);
        this.priceVariantsAdapter = context.getAdapter(ProductLayoutTypeAdapter.typeToken);
        this.calloutAdapter = context.getAdapter(DataWrapperTypeAdapter.dataWrapperType);
        // Wraps the element adapter in a ListAdapter whose ArrayListFactory supplies the
        // collection created on read; the same pattern builds the other list fields below.
        this.calloutListAdapter = new ListAdapter<>(this.calloutAdapter, new ArrayListFactory<>());
        this.ratingsAndReviewsAdapter = context.getAdapter(ratingsAndReviewsTypeToken);
        this.scaleAspectComponentAdapter = context.getAdapter(ScaleAspectComponentData.class);
        this.scaleAspectComponentsAdapter = new ListAdapter<>(this.scaleAspectComponentAdapter, new ArrayListFactory<>());
        this.offerSummaryGroupAdapter = context.getAdapter(ProductSummaryGroupTypeAdapter.typeToken);
        this.offerSummaryGroupsAdapter = new ListAdapter<>(this.offerSummaryGroupAdapter, new ArrayListFactory<>());
        this.offerSummaryAdapter = context.getAdapter(offerSummaryTypeToken);
        this.offerInfoAdapter = context.getAdapter(offerInfoTypeToken);
        this.summaryMetaAdapter = context.getAdapter(ProductSummaryData.class);
        this.newVersionComponentAdapter = context.getAdapter(pricingAidTypeToken);
        this.pricingAidAdapter = new ListAdapter<>(this.newVersionComponentAdapter, new ArrayListFactory<>());
        // TypeAdapters.STRING is Gson's stock string adapter, needed here because no context
        // lookup is done for String elements.
        this.pricingAidOldAdapter = new ListAdapter<>(TypeAdapters.STRING, new ArrayListFactory<>());
        this.preorderAnnouncementAdapter = context.getAdapter(preorderAnnouncementTypeToken);
        this.announcementAdapter = context.getAdapter(announcementTypeToken);
        this.productCardTagAdapter = context.getAdapter(ProductTagAdapter.typeToken);
        this.productCardTagDetailsAdapter = new ListAdapter<>(this.productCardTagAdapter, new ArrayListFactory<>());
        this.dealTagsAdapter = context.getAdapter(TagItemsAdapter.typeToken);
        this.gradeInfoAdapter = context.getAdapter(ZuluItemTypeAdapter.TYPE_TOKEN);
        this.shareButtonAdapter = context.getAdapter(buttonTypeToken);
        this.variantsButtonAdapter = context.getAdapter(enabledRecordTypeToken);
        this.swatchVariantButtonAdapter = context.getAdapter(SwatchLeafValueTypeAdapter.typeToken);
        this.couponSummaryAdapter = context.getAdapter(SitewideCouponAdapter.TYPE_TOKEN);
        this.couponSummariesAdapter = new ListAdapter<>(this.couponSummaryAdapter, new ArrayListFactory<>());
        this.quantityMetaDataAdapter = context.getAdapter(QuantityLimitAdapter.typeToken);
    }

    /**
     * Emits all keys in one fixed order and writes an explicit JSON null for each null field, so
     * the output always has the same set of keys whatever the model holds.
     */
    @Override
    public void write(JsonWriter writer, ProductPage model) throws IOException {
        // A null page becomes a JSON null instead of an empty object, which read turns back into
        // null.
        if (model == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("titleComponent");
        // Each block reads one model field, delegates it when present and writes null otherwise;
        // the delegates are only ever called with non-null values.
        ValueWrapper<ProductTextInfo> titleComponent = model.pageInfo;
        if (titleComponent != null) {
            this.titleComponentAdapter.write(writer, titleComponent);
        } else {
            writer.nullValue();
        }
        writer.name("moqComponent");
        DefaultModel moqComponent = model.scrollState;
        if (moqComponent != null) {
            this.moqComponentAdapter.write(writer, moqComponent);
        } else {
            writer.nullValue();
        }
        writer.name("pricing");
        ValueWrapper<ProductPriceDetail> pricing = model.loader;
        if (pricing != null) {
            this.pricingAdapter.write(writer, pricing);
        } else {
            writer.nullValue();
        }
        writer.name("priceVariants");
        ProductSectionList priceVariants = model.layout;
        if (priceVariants != null) {
            this.priceVariantsAdapter.write(writer, priceVariants);
        } else {
            writer.nullValue();
        }
        writer.name("nepCallouts");
        // The next four keys all go through calloutListAdapter; only the source field differs.
        List<ProductListWidget> nepCallouts = model.rows;
        if (nepCallouts != null) {
            this.calloutListAdapter.write(writer, nepCallouts);
        } else {
            writer.nullValue();
        }
        writer.name("deliveryCallouts");
        List<ProductListWidget> deliveryCallouts = model.columns;
        if (deliveryCallouts != null) {
            this.calloutListAdapter.write(writer, deliveryCallouts);
        } else {
            writer.nullValue();
        }
        writer.name("otherCallouts");
        List<ProductListWidget> otherCallouts = model.tiles;
        if (otherCallouts != null) {
            this.calloutListAdapter.write(writer, otherCallouts);
        } else {
            writer.nullValue();
        }
        writer.name("callouts");
        List<ProductListWidget> callouts = model.items;
        if (callouts != null) {
            this.calloutListAdapter.write(writer, callouts);
        } else {
            writer.nullValue();
        }
        writer.name("ratingsAndReviews");
        ValueWrapper<ProductRatingData> ratingsAndReviews = model.refresher;
        if (ratingsAndReviews != null) {
            this.ratingsAndReviewsAdapter.write(writer, ratingsAndReviews);
        } else {
            writer.nullValue();
        }
        writer.name("scaleAspectComponents");
        List<ScaleAspectComponentData> scaleAspectComponents = model.trackers;
        if (scaleAspectComponents != null) {
            this.scaleAspectComponentsAdapter.write(writer, scaleAspectComponents);
        } else {
            writer.nullValue();
        }
        // The flag is written without a null check, handing model.isLoaded directly to
        // JsonWriter.value.
        writer.name("offerSummaryGroupsV2Enabled");
        writer.value(model.isLoaded);
        writer.name("offerSummaryGroups");
        List<ExtendedPageData> offerSummaryGroups = model.cards;
        if (offerSummaryGroups != null) {
            this.offerSummaryGroupsAdapter.write(writer, offerSummaryGroups);
        } else {
            writer.nullValue();
        }
        writer.name("offerSummary");
        ValueWrapper<ListPageData> offerSummary = model.promoBanner;
        if (offerSummary != null) {
            this.offerSummaryAdapter.write(writer, offerSummary);
        } else {
            writer.nullValue();
        }
        writer.name("offerInfo");
        ValueWrapper<PageData> offerInfo = model.promoCard;
        if (offerInfo != null) {
            this.offerInfoAdapter.write(writer, offerInfo);
        } else {
            writer.nullValue();
        }
        writer.name("summaryMeta");
        ProductSummaryData summaryMeta = model.layoutConfig;
        if (summaryMeta != null) {
            this.summaryMetaAdapter.write(writer, summaryMeta);
        } else {
            writer.nullValue();
        }
        writer.name("pricingAid");
        List<ValueWrapper<NewVersionComponentData>> pricingAid = model.sectionList;
        if (pricingAid != null) {
            this.pricingAidAdapter.write(writer, pricingAid);
        } else {
            writer.nullValue();
        }
        writer.name("pricingAidOld");
        List<String> pricingAidOld = model.tags;
        if (pricingAidOld != null) {
            this.pricingAidOldAdapter.write(writer, pricingAidOld);
        } else {
            writer.nullValue();
        }
        writer.name("newVersionComponent");
        ValueWrapper<NewVersionComponentData> newVersionComponent = model.headerSection;
        if (newVersionComponent != null) {
            this.newVersionComponentAdapter.write(writer, newVersionComponent);
        } else {
            writer.nullValue();
        }
        writer.name("preorderAnnouncement");
        ValueWrapper<KeyValue> preorderAnnouncement = model.footerSection;
        if (preorderAnnouncement != null) {
            this.preorderAnnouncementAdapter.write(writer, preorderAnnouncement);
        } else {
            writer.nullValue();
        }
        writer.name("listingPreservationAnnouncement");
        // The next two announcement keys and "productDetailsAnnouncement" below share
        // announcementAdapter, differing only in key and source field.
        ValueWrapper<Announcement> listingPreservationAnnouncement = model.leftPanel;
        if (listingPreservationAnnouncement != null) {
            this.announcementAdapter.write(writer, listingPreservationAnnouncement);
        } else {
            writer.nullValue();
        }
        writer.name("writeReviewAnnouncement");
        ValueWrapper<Announcement> writeReviewAnnouncement = model.rightPanel;
        if (writeReviewAnnouncement != null) {
            this.announcementAdapter.write(writer, writeReviewAnnouncement);
        } else {
            writer.nullValue();
        }
        writer.name("productCardTagDetails");
        List<ProductCardTag> productCardTagDetails = model.bannerList;
        if (productCardTagDetails != null) {
            this.productCardTagDetailsAdapter.write(writer, productCardTagDetails);
        } else {
            writer.nullValue();
        }
        writer.name("dealTags");
        DealTagsData dealTags = model.cartView;
        if (dealTags != null) {
            this.dealTagsAdapter.write(writer, dealTags);
        } else {
            writer.nullValue();
        }
        writer.name("gradeInfo");
        TagInfo gradeInfo = model.searchBox;
        if (gradeInfo != null) {
            this.gradeInfoAdapter.write(writer, gradeInfo);
        } else {
            writer.nullValue();
        }
        writer.name("productDetailsAnnouncement");
        ValueWrapper<Announcement> productDetailsAnnouncement = model.topNav;
        if (productDetailsAnnouncement != null) {
            this.announcementAdapter.write(writer, productDetailsAnnouncement);
        } else {
            writer.nullValue();
        }
        writer.name("shareButton");
        ValueWrapper<ButtonData> shareButton = model.filter;
        if (shareButton != null) {
            this.shareButtonAdapter.write(writer, shareButton);
        } else {
            writer.nullValue();
        }
        writer.name("variantsButton");
        ValueWrapper<EnabledRecord> variantsButton = model.sort;
        if (variantsButton != null) {
            this.variantsButtonAdapter.write(writer, variantsButton);
        } else {
            writer.nullValue();
        }
        writer.name("swatchVariantButton");
        SwatchVariantButtonData swatchVariantButton = model.pagination;
        if (swatchVariantButton != null) {
            this.swatchVariantButtonAdapter.write(writer, swatchVariantButton);
        } else {
            writer.nullValue();
        }
        // The "mode" key carries the title field, written through Gson's string adapter.
        writer.name("mode");
        String title = model.title;
        if (title != null) {
            TypeAdapters.STRING.write(writer, title);
        } else {
            writer.nullValue();
        }
        // Reuses the ratings adapter from "ratingsAndReviews" because both fields share a type.
        writer.name("sellerRating");
        ValueWrapper<ProductRatingData> sellerRating = model.sellerRating;
        if (sellerRating != null) {
            this.ratingsAndReviewsAdapter.write(writer, sellerRating);
        } else {
            writer.nullValue();
        }
        writer.name("couponSummaries");
        List<PriceSummary> couponSummaries = model.widgetList;
        if (couponSummaries != null) {
            this.couponSummariesAdapter.write(writer, couponSummaries);
        } else {
            writer.nullValue();
        }
        writer.name("quantityMetaData");
        QuantityLimit quantityMetaData = model.bottomNav;
        if (quantityMetaData != null) {
            this.quantityMetaDataAdapter.write(writer, quantityMetaData);
        } else {
            writer.nullValue();
        }
        // Closes the object opened by beginObject above; every key between them is written exactly
        // once per call.
        writer.endObject();
    }

    /**
     * Returns null for a JSON null and also for any non-object value, which is skipped rather than
     * rejected; for an object, keys may arrive in any order and each sets one field.
     */
    @Override
    public ProductPage read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        // A string, number, array or boolean where an object is expected is consumed whole with
        // skipValue, so the reader stays aligned for the caller, and the result is null.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        // Fields whose keys are absent from the input keep the values a new ProductPage starts
        // with; for {"mode":"x","foo":1}, only title is set to "x" and "foo" is skipped.
        ProductPage page = new ProductPage();
        // Loops until the object's closing brace; a repeated key is read again and its later value
        // replaces the earlier one.
        while (reader.hasNext()) {
            String name = reader.nextName();
            // The order of the cases has no effect on the result, since each case matches one
            // exact key string.
            switch (name) {
                case "pricingAidOld": {
                    page.tags = this.pricingAidOldAdapter.read(reader);
                    break;
                }
                case "priceVariants": {
                    page.layout = this.priceVariantsAdapter.read(reader);
                    break;
                }
                case "variantsButton": {
                    page.sort = this.variantsButtonAdapter.read(reader);
                    break;
                }
                case "gradeInfo": {
                    page.searchBox = this.gradeInfoAdapter.read(reader);
                    break;
                }
                case "pricingAid": {
                    page.sectionList = this.pricingAidAdapter.read(reader);
                    break;
                }
                case "offerSummary": {
                    page.promoBanner = this.offerSummaryAdapter.read(reader);
                    break;
                }
                case "summaryMeta": {
                    page.layoutConfig = this.summaryMetaAdapter.read(reader);
                    break;
                }
                // The current field value is handed to BooleanAdapter.read along with the reader,
                // and its result becomes the new isLoaded value.
                case "offerSummaryGroupsV2Enabled": {
                    Boolean currentValue = page.isLoaded;
                    page.isLoaded = BooleanAdapter.read(reader, currentValue);
                    break;
                }
                case "otherCallouts": {
                    page.tiles = this.calloutListAdapter.read(reader);
                    break;
                }
                case "productDetailsAnnouncement": {
                    page.topNav = this.announcementAdapter.read(reader);
                    break;
                }
                case "moqComponent": {
                    page.scrollState = this.moqComponentAdapter.read(reader);
                    break;
                }
                case "deliveryCallouts": {
                    page.columns = this.calloutListAdapter.read(reader);
                    break;
                }
                case "swatchVariantButton": {
                    page.pagination = this.swatchVariantButtonAdapter.read(reader);
                    break;
                }
                case "shareButton": {
                    page.filter = this.shareButtonAdapter.read(reader);
                    break;
                }
                case "sellerRating": {
                    page.sellerRating = this.ratingsAndReviewsAdapter.read(reader);
                    break;
                }
                case "pricing": {
                    page.loader = this.pricingAdapter.read(reader);
                    break;
                }
                case "quantityMetaData": {
                    page.bottomNav = this.quantityMetaDataAdapter.read(reader);
                    break;
                }
                case "callouts": {
                    page.items = this.calloutListAdapter.read(reader);
                    break;
                }
                case "titleComponent": {
                    page.pageInfo = this.titleComponentAdapter.read(reader);
                    break;
                }
                // The JSON key "mode" fills the title field, matching what write emits.
                case "mode": {
                    page.title = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "dealTags": {
                    page.cartView = this.dealTagsAdapter.read(reader);
                    break;
                }
                case "ratingsAndReviews": {
                    page.refresher = this.ratingsAndReviewsAdapter.read(reader);
                    break;
                }
                case "newVersionComponent": {
                    page.headerSection = this.newVersionComponentAdapter.read(reader);
                    break;
                }
                case "nepCallouts": {
                    page.rows = this.calloutListAdapter.read(reader);
                    break;
                }
                case "scaleAspectComponents": {
                    page.trackers = this.scaleAspectComponentsAdapter.read(reader);
                    break;
                }
                case "writeReviewAnnouncement": {
                    page.rightPanel = this.announcementAdapter.read(reader);
                    break;
                }
                case "productCardTagDetails": {
                    page.bannerList = this.productCardTagDetailsAdapter.read(reader);
                    break;
                }
                case "preorderAnnouncement": {
                    page.footerSection = this.preorderAnnouncementAdapter.read(reader);
                    break;
                }
                case "couponSummaries": {
                    page.widgetList = this.couponSummariesAdapter.read(reader);
                    break;
                }
                case "offerInfo": {
                    page.promoCard = this.offerInfoAdapter.read(reader);
                    break;
                }
                case "offerSummaryGroups": {
                    page.cards = this.offerSummaryGroupsAdapter.read(reader);
                    break;
                }
                case "listingPreservationAnnouncement": {
                    page.leftPanel = this.announcementAdapter.read(reader);
                    break;
                }
                // Unknown keys are consumed with skipValue, so extra keys in newer input do not
                // break parsing; without it the next nextName call would fail.
                default: {
                    reader.skipValue();
                }
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for the caller.
        reader.endObject();
        return page;
    }
}
