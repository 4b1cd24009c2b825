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
 * Streams a ProductPage to and from a JSON object whose keys do not match the Java field names.
 * For example, pageInfo is written as "titleComponent" and layout as "priceVariants". The key
 * strings in write and read are the wire format and must be changed together. Renaming a Java
 * field alone changes nothing in the JSON.
 */
public final class NpsWidgetTypeAdapter extends TypeAdapter<ProductPage> {
    /**
     * Public token for ProductPage; nothing in this class reads it.
     */
    public static final TypeToken<ProductPage> typeToken = TypeToken.get(ProductPage.class);
    /**
     * Element adapters come from the context once, in the constructor. The List adapters wrap
     * them, so one element adapter serves every list of that element type.
     */
    private final TypeAdapter<ValueWrapper<ProductTextInfo>> titleComponentAdapter;
    private final TypeAdapter<DefaultModel> moqComponentAdapter;
    private final TypeAdapter<ValueWrapper<ProductPriceDetail>> pricingAdapter;
    private final TypeAdapter<ProductSectionList> priceVariantsAdapter;
    private final TypeAdapter<ProductListWidget> calloutAdapter;
    private final TypeAdapter<List<ProductListWidget>> calloutListAdapter;
    private final TypeAdapter<ValueWrapper<ProductRatingData>> ratingsAndReviewsAdapter;
    private final TypeAdapter<ScaleAspectComponentData> scaleAspectComponentAdapter;
    private final TypeAdapter<List<ScaleAspectComponentData>> scaleAspectComponentsAdapter;
    private final TypeAdapter<ExtendedPageData> offerSummaryGroupAdapter;
    private final TypeAdapter<List<ExtendedPageData>> offerSummaryGroupsAdapter;
    private final TypeAdapter<ValueWrapper<ListPageData>> offerSummaryAdapter;
    private final TypeAdapter<ValueWrapper<PageData>> offerInfoAdapter;
    private final TypeAdapter<ProductSummaryData> summaryMetaAdapter;
    private final TypeAdapter<ValueWrapper<NewVersionComponentData>> newVersionComponentAdapter;
    private final TypeAdapter<List<ValueWrapper<NewVersionComponentData>>> pricingAidAdapter;
    private final TypeAdapter<List<String>> pricingAidOldAdapter;
    private final TypeAdapter<ValueWrapper<KeyValue>> preorderAnnouncementAdapter;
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
     * All adapters are looked up here, once per instance, and are not looked up again on each
     * write or read. The ValueWrapper tokens use getParameterized because a class literal cannot
     * carry the type argument.
     */
    public NpsWidgetTypeAdapter(Gson context) {
        com.google.gson.reflect.TypeToken titleComponentTypeToken = com.google.gson.reflect.TypeToken.getParameterized(ValueWrapper.class, ProductTextInfo.class);
        com.google.gson.reflect.TypeToken pricingTypeToken = com.google.gson.reflect.TypeToken.getParameterized(ValueWrapper.class, ProductPriceDetail.class);
        com.google.gson.reflect.TypeToken ratingsAndReviewsTypeToken = com.google.gson.reflect.TypeToken.getParameterized(ValueWrapper.class, ProductRatingData.class);
        com.google.gson.reflect.TypeToken offerSummaryTypeToken = com.google.gson.reflect.TypeToken.getParameterized(ValueWrapper.class, ListPageData.class);
        com.google.gson.reflect.TypeToken offerInfoTypeToken = com.google.gson.reflect.TypeToken.getParameterized(ValueWrapper.class, PageData.class);
        // Despite its name, this token also backs newVersionComponent. The same adapter writes
        // that single field and each element of pricingAid.
        com.google.gson.reflect.TypeToken pricingAidTypeToken = com.google.gson.reflect.TypeToken.getParameterized(ValueWrapper.class, NewVersionComponentData.class);
        com.google.gson.reflect.TypeToken preorderAnnouncementTypeToken = com.google.gson.reflect.TypeToken.getParameterized(ValueWrapper.class, KeyValue.class);
        com.google.gson.reflect.TypeToken announcementTypeToken = com.google.gson.reflect.TypeToken.getParameterized(ValueWrapper.class, Announcement.class);
        com.google.gson.reflect.TypeToken buttonTypeToken = com.google.gson.reflect.TypeToken.getParameterized(ValueWrapper.class, ButtonData.class);
        com.google.gson.reflect.TypeToken enabledRecordTypeToken = com.google.gson.reflect.TypeToken.getParameterized(ValueWrapper.class, EnabledRecord.class);
        this.titleComponentAdapter = context.getAdapter(titleComponentTypeToken);
        this.moqComponentAdapter = context.getAdapter(AnnouncementAdapter.TYPE_TOKEN);
        this.pricingAdapter = context.getAdapter(pricingTypeToken);
        this.priceVariantsAdapter = context.getAdapter(ProductLayoutTypeAdapter.typeToken);
        this.calloutAdapter = context.getAdapter(DataWrapperTypeAdapter.dataWrapperType);
        // calloutListAdapter is shared by nepCallouts, deliveryCallouts, otherCallouts and
        // callouts, so changing it changes all four keys.
        this.calloutListAdapter = new ListAdapter<>(this.calloutAdapter, new ArrayListFactory<>());
        // This adapter is reused for sellerRating, which has the same
        // ValueWrapper<ProductRatingData> type.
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
        // pricingAidOld is a plain list of strings, so Gson's built-in STRING adapter is wrapped
        // directly instead of one taken from the context.
        this.pricingAidOldAdapter = new ListAdapter<>(TypeAdapters.STRING, new ArrayListFactory<>());
        this.preorderAnnouncementAdapter = context.getAdapter(preorderAnnouncementTypeToken);
        // One Announcement adapter serves listingPreservationAnnouncement, writeReviewAnnouncement
        // and productDetailsAnnouncement.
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

    @Override
    public void write(JsonWriter writer, ProductPage model) throws IOException {
        // A null page is written as JSON null, not as an empty object.
        if (model == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("titleComponent");
        ValueWrapper<ProductTextInfo> valueWrapper0 = model.pageInfo;
        // The null check is made here, so the delegate adapter is only ever handed a non-null
        // value. Every field below follows the same pattern.
        if (valueWrapper0 != null) {
            this.titleComponentAdapter.write(writer, valueWrapper0);
        } else {
            writer.nullValue();
        }
        writer.name("moqComponent");
        DefaultModel defaultModel0 = model.scrollState;
        if (defaultModel0 != null) {
            this.moqComponentAdapter.write(writer, defaultModel0);
        } else {
            writer.nullValue();
        }
        writer.name("pricing");
        ValueWrapper<ProductPriceDetail> valueWrapper1 = model.loader;
        if (valueWrapper1 != null) {
            this.pricingAdapter.write(writer, valueWrapper1);
        } else {
            writer.nullValue();
        }
        writer.name("priceVariants");
        ProductSectionList listWidget0 = model.layout;
        if (listWidget0 != null) {
            this.priceVariantsAdapter.write(writer, listWidget0);
        } else {
            writer.nullValue();
        }
        writer.name("nepCallouts");
        List<ProductListWidget> list0 = model.rows;
        if (list0 != null) {
            this.calloutListAdapter.write(writer, list0);
        } else {
            writer.nullValue();
        }
        writer.name("deliveryCallouts");
        List<ProductListWidget> list1 = model.columns;
        if (list1 != null) {
            this.calloutListAdapter.write(writer, list1);
        } else {
            writer.nullValue();
        }
        writer.name("otherCallouts");
        List<ProductListWidget> list2 = model.tiles;
        if (list2 != null) {
            this.calloutListAdapter.write(writer, list2);
        } else {
            writer.nullValue();
        }
        writer.name("callouts");
        List<ProductListWidget> list3 = model.items;
        if (list3 != null) {
            this.calloutListAdapter.write(writer, list3);
        } else {
            writer.nullValue();
        }
        writer.name("ratingsAndReviews");
        ValueWrapper<ProductRatingData> valueWrapper2 = model.refresher;
        if (valueWrapper2 != null) {
            this.ratingsAndReviewsAdapter.write(writer, valueWrapper2);
        } else {
            writer.nullValue();
        }
        writer.name("scaleAspectComponents");
        List<ScaleAspectComponentData> list4 = model.trackers;
        if (list4 != null) {
            this.scaleAspectComponentsAdapter.write(writer, list4);
        } else {
            writer.nullValue();
        }
        // Unlike the other keys, this one has no null branch. The Boolean goes straight to
        // writer.value, so that call decides what a null becomes.
        writer.name("offerSummaryGroupsV2Enabled");
        writer.value(model.isLoaded);
        writer.name("offerSummaryGroups");
        List<ExtendedPageData> list5 = model.cards;
        if (list5 != null) {
            this.offerSummaryGroupsAdapter.write(writer, list5);
        } else {
            writer.nullValue();
        }
        writer.name("offerSummary");
        ValueWrapper<ListPageData> valueWrapper3 = model.promoBanner;
        if (valueWrapper3 != null) {
            this.offerSummaryAdapter.write(writer, valueWrapper3);
        } else {
            writer.nullValue();
        }
        writer.name("offerInfo");
        ValueWrapper<PageData> valueWrapper4 = model.promoCard;
        if (valueWrapper4 != null) {
            this.offerInfoAdapter.write(writer, valueWrapper4);
        } else {
            writer.nullValue();
        }
        writer.name("summaryMeta");
        ProductSummaryData productSummaryData0 = model.layoutConfig;
        if (productSummaryData0 != null) {
            this.summaryMetaAdapter.write(writer, productSummaryData0);
        } else {
            writer.nullValue();
        }
        writer.name("pricingAid");
        // This uses the same element adapter as newVersionComponent below, wrapped as a list.
        List<ValueWrapper<NewVersionComponentData>> list6 = model.sectionList;
        if (list6 != null) {
            this.pricingAidAdapter.write(writer, list6);
        } else {
            writer.nullValue();
        }
        writer.name("pricingAidOld");
        // The Java field is tags, but the key is pricingAidOld.
        List<String> list7 = model.tags;
        if (list7 != null) {
            this.pricingAidOldAdapter.write(writer, list7);
        } else {
            writer.nullValue();
        }
        writer.name("newVersionComponent");
        ValueWrapper<NewVersionComponentData> valueWrapper5 = model.headerSection;
        if (valueWrapper5 != null) {
            this.newVersionComponentAdapter.write(writer, valueWrapper5);
        } else {
            writer.nullValue();
        }
        writer.name("preorderAnnouncement");
        ValueWrapper<KeyValue> valueWrapper6 = model.footerSection;
        if (valueWrapper6 != null) {
            this.preorderAnnouncementAdapter.write(writer, valueWrapper6);
        } else {
            writer.nullValue();
        }
        writer.name("listingPreservationAnnouncement");
        ValueWrapper<Announcement> valueWrapper7 = model.leftPanel;
        if (valueWrapper7 != null) {
            this.announcementAdapter.write(writer, valueWrapper7);
        } else {
            writer.nullValue();
        }
        writer.name("writeReviewAnnouncement");
        ValueWrapper<Announcement> valueWrapper8 = model.rightPanel;
        if (valueWrapper8 != null) {
            this.announcementAdapter.write(writer, valueWrapper8);
        } else {
            writer.nullValue();
        }
        writer.name("productCardTagDetails");
        List<ProductCardTag> list8 = model.bannerList;
        if (list8 != null) {
            this.productCardTagDetailsAdapter.write(writer, list8);
        } else {
            writer.nullValue();
        }
        writer.name("dealTags");
        DealTagsData dealTagsData0 = model.cartView;
        if (dealTagsData0 != null) {
            this.dealTagsAdapter.write(writer, dealTagsData0);
        } else {
            writer.nullValue();
        }
        writer.name("gradeInfo");
        TagInfo tagInfo0 = model.searchBox;
        if (tagInfo0 != null) {
            this.gradeInfoAdapter.write(writer, tagInfo0);
        } else {
            writer.nullValue();
        }
        writer.name("productDetailsAnnouncement");
        ValueWrapper<Announcement> valueWrapper9 = model.topNav;
        if (valueWrapper9 != null) {
            this.announcementAdapter.write(writer, valueWrapper9);
        } else {
            writer.nullValue();
        }
        writer.name("shareButton");
        ValueWrapper<ButtonData> valueWrapper10 = model.filter;
        if (valueWrapper10 != null) {
            this.shareButtonAdapter.write(writer, valueWrapper10);
        } else {
            writer.nullValue();
        }
        writer.name("variantsButton");
        ValueWrapper<EnabledRecord> valueWrapper11 = model.sort;
        if (valueWrapper11 != null) {
            this.variantsButtonAdapter.write(writer, valueWrapper11);
        } else {
            writer.nullValue();
        }
        writer.name("swatchVariantButton");
        SwatchVariantButtonData swatchVariantButtonData0 = model.pagination;
        if (swatchVariantButtonData0 != null) {
            this.swatchVariantButtonAdapter.write(writer, swatchVariantButtonData0);
        } else {
            writer.nullValue();
        }
        writer.name("mode");
        // The key "mode" carries the title field.
        String text0 = model.title;
        if (text0 != null) {
            TypeAdapters.STRING.write(writer, text0);
        } else {
            writer.nullValue();
        }
        writer.name("sellerRating");
        // This uses the same adapter as ratingsAndReviews; both keys hold
        // ValueWrapper<ProductRatingData>.
        ValueWrapper<ProductRatingData> valueWrapper12 = model.sellerRating;
        if (valueWrapper12 != null) {
            this.ratingsAndReviewsAdapter.write(writer, valueWrapper12);
        } else {
            writer.nullValue();
        }
        writer.name("couponSummaries");
        List<PriceSummary> list9 = model.widgetList;
        if (list9 != null) {
            this.couponSummariesAdapter.write(writer, list9);
        } else {
            writer.nullValue();
        }
        writer.name("quantityMetaData");
        QuantityLimit quantityLimit0 = model.bottomNav;
        if (quantityLimit0 != null) {
            this.quantityMetaDataAdapter.write(writer, quantityLimit0);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }

    @Override
    public ProductPage read(JsonReader reader) throws IOException {
        JsonToken jsonToken0 = reader.peek();
        if (JsonToken.NULL == jsonToken0) {
            reader.nextNull();
            return null;
        }
        // Any other token, such as a string, number or array, is consumed and yields null instead
        // of throwing. This leaves the reader positioned after that value, so an enclosing read
        // can go on.
        if (JsonToken.BEGIN_OBJECT != jsonToken0) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ProductPage productPageData0 = new ProductPage();
        while (reader.hasNext()) {
            String s1 = reader.nextName();
            // The order of the cases does not affect matching. Each case must assign the same
            // field that write reads for that key, or a round trip moves data between fields.
            switch (s1) {
                case "pricingAidOld": {
                    productPageData0.tags = this.pricingAidOldAdapter.read(reader);
                    break;
                }
                case "priceVariants": {
                    productPageData0.layout = this.priceVariantsAdapter.read(reader);
                    break;
                }
                case "variantsButton": {
                    productPageData0.sort = this.variantsButtonAdapter.read(reader);
                    break;
                }
                case "gradeInfo": {
                    productPageData0.searchBox = this.gradeInfoAdapter.read(reader);
                    break;
                }
                case "pricingAid": {
                    productPageData0.sectionList = this.pricingAidAdapter.read(reader);
                    break;
                }
                case "offerSummary": {
                    productPageData0.promoBanner = this.offerSummaryAdapter.read(reader);
                    break;
                }
                case "summaryMeta": {
                    productPageData0.layoutConfig = this.summaryMetaAdapter.read(reader);
                    break;
                }
                case "offerSummaryGroupsV2Enabled": {
                    // The value already on the page is passed to BooleanAdapter along with the
                    // reader. For a repeated key, that is the value from the earlier occurrence.
                    Boolean boolean0 = productPageData0.isLoaded;
                    productPageData0.isLoaded = BooleanAdapter.read(reader, boolean0);
                    break;
                }
                case "otherCallouts": {
                    productPageData0.tiles = this.calloutListAdapter.read(reader);
                    break;
                }
                case "productDetailsAnnouncement": {
                    productPageData0.topNav = this.announcementAdapter.read(reader);
                    break;
                }
                case "moqComponent": {
                    productPageData0.scrollState = this.moqComponentAdapter.read(reader);
                    break;
                }
                case "deliveryCallouts": {
                    productPageData0.columns = this.calloutListAdapter.read(reader);
                    break;
                }
                case "swatchVariantButton": {
                    productPageData0.pagination = this.swatchVariantButtonAdapter.read(reader);
                    break;
                }
                case "shareButton": {
                    productPageData0.filter = this.shareButtonAdapter.read(reader);
                    break;
                }
                case "sellerRating": {
                    productPageData0.sellerRating = this.ratingsAndReviewsAdapter.read(reader);
                    break;
                }
                case "pricing": {
                    productPageData0.loader = this.pricingAdapter.read(reader);
                    break;
                }
                case "quantityMetaData": {
                    productPageData0.bottomNav = this.quantityMetaDataAdapter.read(reader);
                    break;
                }
                case "callouts": {
                    productPageData0.items = this.calloutListAdapter.read(reader);
                    break;
                }
                case "titleComponent": {
                    productPageData0.pageInfo = this.titleComponentAdapter.read(reader);
                    break;
                }
                case "mode": {
                    productPageData0.title = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "dealTags": {
                    productPageData0.cartView = this.dealTagsAdapter.read(reader);
                    break;
                }
                case "ratingsAndReviews": {
                    productPageData0.refresher = this.ratingsAndReviewsAdapter.read(reader);
                    break;
                }
                case "newVersionComponent": {
                    productPageData0.headerSection = this.newVersionComponentAdapter.read(reader);
                    break;
                }
                case "nepCallouts": {
                    productPageData0.rows = this.calloutListAdapter.read(reader);
                    break;
                }
                case "scaleAspectComponents": {
                    productPageData0.trackers = this.scaleAspectComponentsAdapter.read(reader);
                    break;
                }
                case "writeReviewAnnouncement": {
                    productPageData0.rightPanel = this.announcementAdapter.read(reader);
                    break;
                }
                case "productCardTagDetails": {
                    productPageData0.bannerList = this.productCardTagDetailsAdapter.read(reader);
                    break;
                }
                case "preorderAnnouncement": {
                    productPageData0.footerSection = this.preorderAnnouncementAdapter.read(reader);
                    break;
                }
                case "couponSummaries": {
                    productPageData0.widgetList = this.couponSummariesAdapter.read(reader);
                    break;
                }
                case "offerInfo": {
                    productPageData0.promoCard = this.offerInfoAdapter.read(reader);
                    break;
                }
                case "offerSummaryGroups": {
                    productPageData0.cards = this.offerSummaryGroupsAdapter.read(reader);
                    break;
                }
                case "listingPreservationAnnouncement": {
                    productPageData0.leftPanel = this.announcementAdapter.read(reader);
                    break;
                }
                // Unknown keys are skipped whole, so a payload with extra fields still parses and
                // the reader stays in step for the next name.
                default: {
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
        return productPageData0;
    }
}
