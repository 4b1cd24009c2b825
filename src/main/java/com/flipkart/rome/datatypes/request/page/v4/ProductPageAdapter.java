/*
 * Converts ProductPage to and from JSON, one key per field, by handing each field's value to a
 * nested Gson adapter that the constructor resolves once and both directions reuse. read walks the
 * object key by key, passes each known key's value to its adapter and assigns the result, while
 * unknown keys and null values are consumed without touching the instance. write emits all 32 keys
 * in one fixed order, whatever order they arrived in, so a read followed by a write can reorder
 * keys. Apart from these final nested adapters the class holds no mutable state of its own.
 */
package com.flipkart.rome.datatypes.request.page.v4;

import app.model.page3.ExtendedPageData;
import app.model.page3.ListPageData;
import app.model.page3.PageData;
import app.model.screen.ProductPage;
import app.model6.DefaultModel;
import app.price.PriceSummary;
import app.product.model.ProductListWidget;
import app.product.model.ProductPriceDetail;
import app.product.model.ProductRatingData;
import app.product.model.ProductSectionList;
import app.product.model.ProductSummaryData;
import app.product.model.ProductTextInfo;
import app.tag.TagInfo;
import app.ui.Announcement;
import app.ui.ButtonData;
import app.ui.EnabledRecord;
import app.ui.KeyValue;
import app.ui.NewVersionComponentData;
import app.ui.SwatchVariantButtonData;
import cart.DealTagsData;
import cart.QuantityLimit;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.List;
import productdata.ProductCardTag;
import ugc.ScaleAspectComponentData;
import wrapper.ValueWrapper;

/**
 * Reads and writes ProductPage, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ProductPageAdapter extends TypeAdapter<ProductPage> {

    /**
     * Token for the ProductPage type itself, public so other code can refer to this adapter's type
     * without building its own token.
     */
    public static final TypeToken<ProductPage> ADAPTER = TypeToken.get(ProductPage.class);

    /**
     * One adapter per ProductPage field, named after that field; read and write use the same
     * adapter for a field, so its JSON shape matches in both directions.
     */
    private final TypeAdapter<List<String>> tagsAdapter;
    private final TypeAdapter<ProductSectionList> layoutAdapter;
    private final TypeAdapter<ValueWrapper<EnabledRecord>> sortAdapter;
    private final TypeAdapter<TagInfo> searchBoxAdapter;
    private final TypeAdapter<List<ValueWrapper<NewVersionComponentData>>> sectionListAdapter;
    private final TypeAdapter<ValueWrapper<ListPageData>> promoBannerAdapter;
    private final TypeAdapter<ProductSummaryData> layoutConfigAdapter;
    /**
     * isLoaded and title are the only fields that go through Gson's scalar adapters, Boolean and
     * String; every other field is a list, a ValueWrapper or a model object.
     */
    private final TypeAdapter<Boolean> isLoadedAdapter;
    private final TypeAdapter<List<ProductListWidget>> tilesAdapter;
    private final TypeAdapter<ValueWrapper<Announcement>> topNavAdapter;
    private final TypeAdapter<DefaultModel> scrollStateAdapter;
    /**
     * tiles, columns, items and rows all hold List<ProductListWidget>, so the same array shape is
     * valid under any of these four keys, yet each key still fills only its own field.
     */
    private final TypeAdapter<List<ProductListWidget>> columnsAdapter;
    private final TypeAdapter<SwatchVariantButtonData> paginationAdapter;
    private final TypeAdapter<ValueWrapper<ButtonData>> filterAdapter;
    private final TypeAdapter<ValueWrapper<ProductRatingData>> sellerRatingAdapter;
    private final TypeAdapter<ValueWrapper<ProductPriceDetail>> loaderAdapter;
    private final TypeAdapter<QuantityLimit> bottomNavAdapter;
    private final TypeAdapter<List<ProductListWidget>> itemsAdapter;
    private final TypeAdapter<ValueWrapper<ProductTextInfo>> pageInfoAdapter;
    private final TypeAdapter<String> titleAdapter;
    private final TypeAdapter<DealTagsData> cartViewAdapter;
    private final TypeAdapter<ValueWrapper<ProductRatingData>> refresherAdapter;
    private final TypeAdapter<ValueWrapper<NewVersionComponentData>> headerSectionAdapter;
    private final TypeAdapter<List<ProductListWidget>> rowsAdapter;
    private final TypeAdapter<List<ScaleAspectComponentData>> trackersAdapter;
    /**
     * topNav, rightPanel and leftPanel share ValueWrapper<Announcement>, just as sellerRating and
     * refresher share ValueWrapper<ProductRatingData>.
     */
    private final TypeAdapter<ValueWrapper<Announcement>> rightPanelAdapter;
    private final TypeAdapter<List<ProductCardTag>> bannerListAdapter;
    private final TypeAdapter<ValueWrapper<KeyValue>> footerSectionAdapter;
    private final TypeAdapter<List<PriceSummary>> widgetListAdapter;
    private final TypeAdapter<ValueWrapper<PageData>> promoCardAdapter;
    private final TypeAdapter<List<ExtendedPageData>> cardsAdapter;
    private final TypeAdapter<ValueWrapper<Announcement>> leftPanelAdapter;

    /**
     * Resolves every nested adapter up front, so a lookup that throws does so when this adapter is
     * built, before any read or write starts.
     */
    public ProductPageAdapter(Gson gson) {
        // The empty anonymous subclass keeps the generic argument List<String> at runtime;
        // TypeToken.get with a Class cannot express a parameterised type.
        tagsAdapter = gson.getAdapter(new TypeToken<List<String>>() {});
        // A plain class needs no anonymous subclass, so TypeToken.get with the class literal is
        // enough here.
        layoutAdapter = gson.getAdapter(TypeToken.get(ProductSectionList.class));
        sortAdapter = gson.getAdapter(new TypeToken<ValueWrapper<EnabledRecord>>() {});
        searchBoxAdapter = gson.getAdapter(TypeToken.get(TagInfo.class));
        sectionListAdapter = gson.getAdapter(new TypeToken<List<ValueWrapper<NewVersionComponentData>>>() {});
        promoBannerAdapter = gson.getAdapter(new TypeToken<ValueWrapper<ListPageData>>() {});
        layoutConfigAdapter = gson.getAdapter(TypeToken.get(ProductSummaryData.class));
        isLoadedAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        tilesAdapter = gson.getAdapter(new TypeToken<List<ProductListWidget>>() {});
        topNavAdapter = gson.getAdapter(new TypeToken<ValueWrapper<Announcement>>() {});
        scrollStateAdapter = gson.getAdapter(TypeToken.get(DefaultModel.class));
        columnsAdapter = gson.getAdapter(new TypeToken<List<ProductListWidget>>() {});
        paginationAdapter = gson.getAdapter(TypeToken.get(SwatchVariantButtonData.class));
        filterAdapter = gson.getAdapter(new TypeToken<ValueWrapper<ButtonData>>() {});
        sellerRatingAdapter = gson.getAdapter(new TypeToken<ValueWrapper<ProductRatingData>>() {});
        loaderAdapter = gson.getAdapter(new TypeToken<ValueWrapper<ProductPriceDetail>>() {});
        bottomNavAdapter = gson.getAdapter(TypeToken.get(QuantityLimit.class));
        itemsAdapter = gson.getAdapter(new TypeToken<List<ProductListWidget>>() {});
        pageInfoAdapter = gson.getAdapter(new TypeToken<ValueWrapper<ProductTextInfo>>() {});
        titleAdapter = gson.getAdapter(TypeToken.get(String.class));
        cartViewAdapter = gson.getAdapter(TypeToken.get(DealTagsData.class));
        refresherAdapter = gson.getAdapter(new TypeToken<ValueWrapper<ProductRatingData>>() {});
        headerSectionAdapter = gson.getAdapter(new TypeToken<ValueWrapper<NewVersionComponentData>>() {});
        rowsAdapter = gson.getAdapter(new TypeToken<List<ProductListWidget>>() {});
        trackersAdapter = gson.getAdapter(new TypeToken<List<ScaleAspectComponentData>>() {});
        rightPanelAdapter = gson.getAdapter(new TypeToken<ValueWrapper<Announcement>>() {});
        bannerListAdapter = gson.getAdapter(new TypeToken<List<ProductCardTag>>() {});
        footerSectionAdapter = gson.getAdapter(new TypeToken<ValueWrapper<KeyValue>>() {});
        widgetListAdapter = gson.getAdapter(new TypeToken<List<PriceSummary>>() {});
        promoCardAdapter = gson.getAdapter(new TypeToken<ValueWrapper<PageData>>() {});
        cardsAdapter = gson.getAdapter(new TypeToken<List<ExtendedPageData>>() {});
        leftPanelAdapter = gson.getAdapter(new TypeToken<ValueWrapper<Announcement>>() {});
    }

    /**
     * Returns null for a JSON null or for any non-object value, and otherwise a new ProductPage
     * whose fields are set only for keys that appear with a non-null value. For example,
     * {"title":"Shoes","isLoaded":null,"x":1} sets title to Shoes, leaves isLoaded at its default
     * and skips x.
     */
    @Override
    public ProductPage read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        // Consuming the null token keeps the reader in step with the enclosing structure before
        // null is returned.
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // An array, string, number or boolean is skipped whole, nested content included, so the
        // caller's parse continues after it instead of failing.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        // The instance is built before any key is read, so keys absent from the input keep
        // whatever the no-arg constructor and the field initialisers give.
        ProductPage instance = new ProductPage();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null value must still be consumed; otherwise the next nextName call would fail,
            // because the reader would sit at a value rather than a name.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // Keys match exactly and case-sensitively; a repeated key runs its case again, and the
            // last value wins.
            switch (name) {
                // Each case ends in continue, which restarts the while loop and so bypasses the
                // skipValue below; the adapter has already consumed the value, and skipping again
                // would swallow the next key.
                case "tags":
                    instance.tags = tagsAdapter.read(in);
                    continue;
                case "layout":
                    instance.layout = layoutAdapter.read(in);
                    continue;
                case "sort":
                    instance.sort = sortAdapter.read(in);
                    continue;
                case "searchBox":
                    instance.searchBox = searchBoxAdapter.read(in);
                    continue;
                case "sectionList":
                    instance.sectionList = sectionListAdapter.read(in);
                    continue;
                case "promoBanner":
                    instance.promoBanner = promoBannerAdapter.read(in);
                    continue;
                case "layoutConfig":
                    instance.layoutConfig = layoutConfigAdapter.read(in);
                    continue;
                case "isLoaded":
                    // An exception from a nested read, such as a number token where this Boolean
                    // is expected, propagates out of read, and the partly filled instance is
                    // discarded.
                    instance.isLoaded = isLoadedAdapter.read(in);
                    continue;
                case "tiles":
                    instance.tiles = tilesAdapter.read(in);
                    continue;
                case "topNav":
                    instance.topNav = topNavAdapter.read(in);
                    continue;
                case "scrollState":
                    instance.scrollState = scrollStateAdapter.read(in);
                    continue;
                case "columns":
                    instance.columns = columnsAdapter.read(in);
                    continue;
                case "pagination":
                    instance.pagination = paginationAdapter.read(in);
                    continue;
                case "filter":
                    instance.filter = filterAdapter.read(in);
                    continue;
                case "sellerRating":
                    instance.sellerRating = sellerRatingAdapter.read(in);
                    continue;
                case "loader":
                    instance.loader = loaderAdapter.read(in);
                    continue;
                case "bottomNav":
                    instance.bottomNav = bottomNavAdapter.read(in);
                    continue;
                case "items":
                    instance.items = itemsAdapter.read(in);
                    continue;
                case "pageInfo":
                    instance.pageInfo = pageInfoAdapter.read(in);
                    continue;
                case "title":
                    instance.title = titleAdapter.read(in);
                    continue;
                case "cartView":
                    instance.cartView = cartViewAdapter.read(in);
                    continue;
                case "refresher":
                    instance.refresher = refresherAdapter.read(in);
                    continue;
                case "headerSection":
                    instance.headerSection = headerSectionAdapter.read(in);
                    continue;
                case "rows":
                    instance.rows = rowsAdapter.read(in);
                    continue;
                case "trackers":
                    instance.trackers = trackersAdapter.read(in);
                    continue;
                case "rightPanel":
                    instance.rightPanel = rightPanelAdapter.read(in);
                    continue;
                case "bannerList":
                    instance.bannerList = bannerListAdapter.read(in);
                    continue;
                case "footerSection":
                    instance.footerSection = footerSectionAdapter.read(in);
                    continue;
                case "widgetList":
                    instance.widgetList = widgetListAdapter.read(in);
                    continue;
                case "promoCard":
                    instance.promoCard = promoCardAdapter.read(in);
                    continue;
                case "cards":
                    instance.cards = cardsAdapter.read(in);
                    continue;
                case "leftPanel":
                    instance.leftPanel = leftPanelAdapter.read(in);
                    continue;
            }
            // Reached only by keys with no case; skipValue consumes their value, whatever its
            // shape, so the loop lands on the next name.
            in.skipValue();
        }
        // Consumes the closing brace so the caller's reader sits just past this object.
        in.endObject();
        return instance;
    }

    /**
     * Writes JSON null for a null page; otherwise writes an object holding all 32 keys in the
     * fixed order below, regardless of the order in which they were read.
     */
    @Override
    public void write(JsonWriter out, ProductPage value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Each name is written before its value, and each nested write must produce exactly one
        // value; otherwise JsonWriter throws at the next name or at endObject.
        out.name("tags");
        tagsAdapter.write(out, value.tags);
        out.name("layout");
        layoutAdapter.write(out, value.layout);
        out.name("sort");
        sortAdapter.write(out, value.sort);
        out.name("searchBox");
        searchBoxAdapter.write(out, value.searchBox);
        out.name("sectionList");
        sectionListAdapter.write(out, value.sectionList);
        out.name("promoBanner");
        promoBannerAdapter.write(out, value.promoBanner);
        out.name("layoutConfig");
        layoutConfigAdapter.write(out, value.layoutConfig);
        out.name("isLoaded");
        // A null field is passed to its adapter unchanged; when that adapter writes a JSON null,
        // JsonWriter drops it along with the pending name unless serializeNulls is set on the
        // writer.
        isLoadedAdapter.write(out, value.isLoaded);
        out.name("tiles");
        tilesAdapter.write(out, value.tiles);
        out.name("topNav");
        topNavAdapter.write(out, value.topNav);
        out.name("scrollState");
        scrollStateAdapter.write(out, value.scrollState);
        out.name("columns");
        columnsAdapter.write(out, value.columns);
        out.name("pagination");
        paginationAdapter.write(out, value.pagination);
        out.name("filter");
        filterAdapter.write(out, value.filter);
        out.name("sellerRating");
        sellerRatingAdapter.write(out, value.sellerRating);
        out.name("loader");
        loaderAdapter.write(out, value.loader);
        out.name("bottomNav");
        bottomNavAdapter.write(out, value.bottomNav);
        out.name("items");
        itemsAdapter.write(out, value.items);
        out.name("pageInfo");
        pageInfoAdapter.write(out, value.pageInfo);
        out.name("title");
        // title is written through Gson's String adapter, the same adapter type that read uses for
        // this key, so a written title reads back as the same string.
        titleAdapter.write(out, value.title);
        out.name("cartView");
        cartViewAdapter.write(out, value.cartView);
        out.name("refresher");
        refresherAdapter.write(out, value.refresher);
        out.name("headerSection");
        headerSectionAdapter.write(out, value.headerSection);
        out.name("rows");
        rowsAdapter.write(out, value.rows);
        out.name("trackers");
        trackersAdapter.write(out, value.trackers);
        out.name("rightPanel");
        rightPanelAdapter.write(out, value.rightPanel);
        out.name("bannerList");
        bannerListAdapter.write(out, value.bannerList);
        out.name("footerSection");
        footerSectionAdapter.write(out, value.footerSection);
        out.name("widgetList");
        widgetListAdapter.write(out, value.widgetList);
        out.name("promoCard");
        promoCardAdapter.write(out, value.promoCard);
        out.name("cards");
        cardsAdapter.write(out, value.cards);
        out.name("leftPanel");
        leftPanelAdapter.write(out, value.leftPanel);
        // Closes the object opened above; each nested write in between returns the writer to this
        // object's level.
        out.endObject();
    }
}
