/*
 * Describes a product listing page as public fields on top of PageBase. It holds the page's tags,
 * title, layout and load state; its navigation, search, sort and filter controls; optional panels,
 * banners and promo cards; and several lists of widgets. It holds data only, and nothing here
 * keeps the lists consistent with one another.
 */
package app.model.screen;

import app.model.page3.PageBase;
import app.model.page3.ExtendedPageData;
import app.model.page3.ListPageData;
import app.model.page3.PageData;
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
import java.util.List;
import productdata.ProductCardTag;
import cart.DealTagsData;
import cart.QuantityLimit;
import ugc.ScaleAspectComponentData;
import wrapper.ValueWrapper;

/**
 * Model read and written by NpsWidgetTypeAdapter.
 */
public class ProductPage extends PageBase {
    public List<String> tags;
    public ProductSectionList layout;
    public ValueWrapper<EnabledRecord> sort;
    public TagInfo searchBox;
    public List<ValueWrapper<NewVersionComponentData>> sectionList;
    public ValueWrapper<ListPageData> promoBanner;
    public ProductSummaryData layoutConfig;
    /**
     * A primitive, so it reads false until it is set.
     */
    public boolean isLoaded;
    /**
     * tiles, columns, items and rows are four separate lists that all hold ProductListWidget
     * entries.
     */
    public List<ProductListWidget> tiles;
    public ValueWrapper<Announcement> topNav;
    public DefaultModel scrollState;
    public List<ProductListWidget> columns;
    public SwatchVariantButtonData pagination;
    public ValueWrapper<ButtonData> filter;
    public ValueWrapper<ProductRatingData> sellerRating;
    public ValueWrapper<ProductPriceDetail> loader;
    public QuantityLimit bottomNav;
    public List<ProductListWidget> items;
    public ValueWrapper<ProductTextInfo> pageInfo;
    public String title;
    public DealTagsData cartView;
    public ValueWrapper<ProductRatingData> refresher;
    public ValueWrapper<NewVersionComponentData> headerSection;
    public List<ProductListWidget> rows;
    public List<ScaleAspectComponentData> trackers;
    public ValueWrapper<Announcement> rightPanel;
    public List<ProductCardTag> bannerList;
    /**
     * This KeyValue is app.ui.KeyValue, not the catalog KeyValue of the same name.
     */
    public ValueWrapper<KeyValue> footerSection;
    public List<PriceSummary> widgetList;
    public ValueWrapper<PageData> promoCard;
    public List<ExtendedPageData> cards;
    public ValueWrapper<Announcement> leftPanel;
}
