/*
 * Turns a ProductDetails or a PmuCardData into an ordered list of WidgetSection objects for a
 * page. The public entry point picks one of two parallel pipelines by the component's runtime
 * type. Each pipeline fills item and page objects from the source fields. It then hands them to
 * shared builders that wrap them in a Widget, set rank, span and the optional widget id, and
 * append the section. Sections are appended as media, then summary, then loader, so list order
 * matches their ranks.
 */
package app.widget.converter;

import wrapper.ValueWrapper;

import app.catalog.ProductDetails;
import app.cache.entity.CacheRecord;
import app.data.collections.ItemGroup;
import app.model.page3.ListPageData;
import app.model.screen.PageLayout;
import app.model.screen.ProductPage;
import app.model.settings.ServiceConfig;
import app.model8.Widget;
import app.model8.WidgetSection;
import app.product.model.ProductFlagData;
import app.product.model.ProductPriceDetail;
import app.product.model.ProductRatingData;
import app.product.model.ProductSummaryData;
import app.product.model.ProductTextInfo;
import app.product.model.ProductWidgetData;
import app.response.ActionBindingData;
import app.ui.BaseComponent;
import app.ui.NewVersionComponentData;

import android.text.TextUtils;

import model.PmuCardData;
import model.ProductImage;

import com.flipkart.rome.datatypes.response.product.Price;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds page sections from a ProductDetails or a PmuCardData: a multimedia section (rank 1), a
 * product page summary (rank 2) and a loader (rank 3).
 */
public class ProductWidgetConverter {

    /**
     * String tags written into the type, title or subtitle fields of the objects built below.
     * Every section gets SUBTITLE_WIDGET as its subtitle.
     */
    private static final String SUBTITLE_WIDGET = "WIDGET";
    private static final String MEDIA_VALUE = "MediaValue";
    private static final String REVIEW_SUMMARY = "ReviewSummary";
    private static final String OFFER_SUMMARY = "OfferSummary";
    private static final String TEXT_VALUE = "TextValue";
    private static final String LISTING_PRICE = "ListingPriceValue";
    private static final String PROD_TITLE_VALUE = "ProductTitleValue";

    private static final String IMAGE = "IMAGE";
    /**
     * Returns null when component is null or of any other type, since instanceof is false for
     * null. Otherwise the list holds two or three sections, depending on whether the source has
     * images.
     */
    public static List<WidgetSection> convertValueToWidget(BaseComponent component, String widgetId) {
        List<WidgetSection> widgetSections = null;
        if(component instanceof ProductDetails) {
            widgetSections = convertValueToWidgetsFromProduct((ProductDetails) component, widgetId);
        } else if(component instanceof PmuCardData) {
            widgetSections = convertValueToWidgetsFromValue((PmuCardData) component, widgetId);
        }
        return widgetSections;
    }

    private static List<WidgetSection> convertValueToWidgetsFromProduct(ProductDetails component, String widgetId) {
        // Capacity 3 is the most sections a pipeline adds. Example: a product with two primary
        // media items yields MULTIMEDIA with 2 items, then PRODUCT_PAGE_SUMMARY, then
        // LOADER_WIDGET. With no media, the first section is skipped.
        List<WidgetSection> pageSections = new ArrayList<>(3);
        if(component != null) {
            addMediaWidgetFromProduct(component, pageSections, widgetId);
            addTitlePriceWidgetsFromProduct(component, pageSections, widgetId);
        }
        // The loader is appended even when component is null, so the returned list is never empty.
        addLoaderWidget(pageSections);
        return pageSections;
    }
    private static List<WidgetSection> convertValueToWidgetsFromValue(PmuCardData component, String widgetId) {
        List<WidgetSection> pageSections = new ArrayList<>(3);
        if(component != null) {
            addMediaWidgetFromValue(component, pageSections, widgetId);
            addTitlePriceWidgetsFromValue(component, pageSections, widgetId);
        }
        addLoaderWidget(pageSections);
        return pageSections;
    }
    private static void addMediaWidgetFromProduct(ProductDetails component, List<WidgetSection> pageSections, String widgetId) {
        ItemGroup imageList = component.media;
        // No MULTIMEDIA section is added when media is null, its primary list is null, or that
        // list is empty.
        if(imageList != null && imageList.primaryItems != null && !imageList.primaryItems.isEmpty()) {
            List<ValueWrapper<ProductWidgetData>> items = new ArrayList<>();
            for(CacheRecord image : component.media.primaryItems) {
                ProductWidgetData imageData = new ProductWidgetData();
                imageData.type = MEDIA_VALUE;
                // A null record still adds an item with a null subtitle, so the item count equals
                // the source list size. The subtitle carries the record's name.
                imageData.subtitle = image != null ? image.name:null;
                imageData.title = IMAGE;
                ValueWrapper<ProductWidgetData> item = new ValueWrapper<>();
                item.value = imageData;
                items.add(item);
            }
            addMultimediaWidget(items, pageSections, widgetId);

        }
    }
    private static void addMediaWidgetFromValue(PmuCardData component, List<WidgetSection> pageSections, String widgetId) {
        List<ProductImage> imageList = component.images;
        if(imageList != null && !imageList.isEmpty()) {
            List<ValueWrapper<ProductWidgetData>> items = new ArrayList<>(component.images.size());
            for(ProductImage image : component.images) {
                ProductWidgetData imageData = new ProductWidgetData();
                imageData.type = MEDIA_VALUE;
                // Unlike the product path, the subtitle here carries the image URL.
                imageData.subtitle = image != null ? image.imageUrl:null;
                imageData.title = IMAGE;
                ValueWrapper<ProductWidgetData> item = new ValueWrapper<>();
                item.value = imageData;
                items.add(item);
            }
            addMultimediaWidget(items, pageSections, widgetId);
        }
    }
    private static void addTitlePriceWidgetsFromProduct(ProductDetails component, List<WidgetSection> pageSections, String widgetId) {
        // This section shell only gets its widget, rank and span later, in addProductPageSummary.
        WidgetSection productPageWidget = new WidgetSection();
        productPageWidget.subtitle = SUBTITLE_WIDGET;
        productPageWidget.visible = true;
        productPageWidget.label = "";
        productPageWidget.position = 0;
        ProductPage pageData = new ProductPage();
        ValueWrapper<ProductTextInfo> pageInfo = new ValueWrapper<>();
        ProductTextInfo pageItemInfo = new ProductTextInfo();
        pageItemInfo.type = PROD_TITLE_VALUE;
        // Title fields are remapped: title to heading, subtitle to subheading, smartUrl to body,
        // superTitle to footnote and newTitle to caption. Null or empty strings are skipped,
        // leaving those fields at their defaults.
        if(component.titles != null) {
            if (!TextUtils.isEmpty(component.titles.title)) {
                pageItemInfo.heading = component.titles.title;
            }
            if (!TextUtils.isEmpty(component.titles.subtitle)) {
                pageItemInfo.subheading = component.titles.subtitle;
            }
            // smartUrl is only copied when titles is present.
            if (!TextUtils.isEmpty(component.smartUrl)) {
                pageItemInfo.body = component.smartUrl;
            }
            if (!TextUtils.isEmpty(component.titles.superTitle)) {
                pageItemInfo.footnote = component.titles.superTitle;
            }
            if (!TextUtils.isEmpty(component.titles.newTitle)) {
                pageItemInfo.caption = component.titles.newTitle;
            }
        }
        pageInfo.value = pageItemInfo;
        pageData.pageInfo = pageInfo;
        if(component.pricing != null) {
            ValueWrapper<ProductPriceDetail> pageloader = new ValueWrapper<>();
            ProductPriceDetail priceInfo = new ProductPriceDetail();
            priceInfo.type = LISTING_PRICE;
            ProductPriceDetail prices = component.pricing;
            // The component's pricing object itself is wrapped, not a copy of it.
            pageloader.value = prices;
            pageData.loader = pageloader;
        } else {
            // Without pricing the summary has no loader.
            pageData.loader = null;
        }
        ValueWrapper<ProductRatingData> refresher = new ValueWrapper<>();
        ProductRatingData info = new ProductRatingData();
        info.type = REVIEW_SUMMARY;
        info.ratingValue = component.rating;
        // count comes from the rating's reviewCount, or is null when there is no rating. The
        // refresher wrapper is set either way.
        info.count = info.ratingValue != null ? info.ratingValue.reviewCount:null;
        refresher.value = info;
        pageData.refresher = refresher;
        ValueWrapper<ListPageData> summary = new ValueWrapper<>();
        ListPageData summaryData = new ListPageData();
        summaryData.type = OFFER_SUMMARY;
        // The promo banner is always set, even when offerSummaries is null.
        summaryData.entries = component.offerSummaries;
        summary.value = summaryData;
        pageData.promoBanner = summary;
        // sectionList is left unset when there are no key specs.
        if(component.keySpecs != null && !component.keySpecs.isEmpty()) {
            // Each key spec string becomes one TEXT_VALUE row, in list order.
            ArrayList<ValueWrapper<NewVersionComponentData>> sectionList = new ArrayList<>();
            for(String attribute : component.keySpecs) {
                ValueWrapper<NewVersionComponentData> sectionItem = new ValueWrapper<>();
                NewVersionComponentData attributeItem = new NewVersionComponentData();
                attributeItem.type = TEXT_VALUE;
                attributeItem.text = attribute;
                sectionItem.value = attributeItem;
                sectionList.add(sectionItem);
            }
            pageData.sectionList = sectionList;
        }
        // The component's banner list is assigned as is, so a null list passes through.
        pageData.bannerList = component.productCardTagDetails;
        // layoutConfig is only built when flags are present.
        if(component.flags != null) {
            ProductSummaryData layoutConfig = new ProductSummaryData();
            ProductFlagData summaryItem = new ProductFlagData();
            // isTrending maps to enabled and isHidden to visible, and warrantySummary becomes the
            // link.
            summaryItem.enabled = component.flags.isTrending;
            summaryItem.visible = component.flags.isHidden;
            layoutConfig.details = summaryItem;
            layoutConfig.link = component.warrantySummary;
            pageData.layoutConfig = layoutConfig;
        }
        // Section order depends on this step running after the media step and before the loader.
        addProductPageSummary(pageData, pageSections, widgetId, productPageWidget);
    }
    private static void addTitlePriceWidgetsFromValue(PmuCardData component, List<WidgetSection> pageSections, String widgetId) {
        WidgetSection productPageWidget = new WidgetSection();
        productPageWidget.subtitle = SUBTITLE_WIDGET;
        productPageWidget.visible = true;
        productPageWidget.label = "";
        productPageWidget.position = 0;
        ProductPage pageData = new ProductPage();
        ValueWrapper<ProductTextInfo> pageInfo = new ValueWrapper<>();
        ProductTextInfo pageItemInfo = new ProductTextInfo();
        pageItemInfo.type = PROD_TITLE_VALUE;
        // Same title mapping as the product path, but this source has no smartUrl, so body stays
        // unset.
        if(component.titles != null) {
            if (!TextUtils.isEmpty(component.titles.title)) {
                pageItemInfo.heading = component.titles.title;
            }
            if (!TextUtils.isEmpty(component.titles.subtitle)) {
                pageItemInfo.subheading = component.titles.subtitle;
            }
            if (!TextUtils.isEmpty(component.titles.superTitle)) {
                pageItemInfo.footnote = component.titles.superTitle;
            }
            if (!TextUtils.isEmpty(component.titles.newTitle)) {
                pageItemInfo.caption = component.titles.newTitle;
            }
        }
        pageInfo.value = pageItemInfo;
        pageData.pageInfo = pageInfo;
        // Without pricing the summary has no loader.
        if(component.pricing != null) {
            ValueWrapper<ProductPriceDetail> pageloader = new ValueWrapper<>();
            ProductPriceDetail priceInfo = new ProductPriceDetail();
            // count fills the selling price and priority the MRP price. weight fills the selling
            // discount and also quantity. score fills the overall discount, enabled the
            // availability and start the content.
            ServiceConfig serviceConfig = component.pricing;
            priceInfo.type = LISTING_PRICE;
            Price productSellingPrice = new Price();
            productSellingPrice.currency = "INR";
            // Both prices are marked struck off whenever a strike-off price is present.
            productSellingPrice.strikeOff = serviceConfig.priority != null;
            productSellingPrice.name = "Total";
            productSellingPrice.priceType = "FSP";
            // Example: count 499 gives value 499 and decimalValue "499".
            productSellingPrice.value = serviceConfig.count;
            productSellingPrice.decimalValue = String.valueOf(serviceConfig.count);
            productSellingPrice.discount = serviceConfig.weight;
            priceInfo.sellingPrice = productSellingPrice;
            priceInfo.available = serviceConfig.enabled;
            priceInfo.discount = serviceConfig.score;
            priceInfo.quantity = productSellingPrice.discount;
            Price finalPrice = new Price();
            finalPrice.currency = "INR";
            finalPrice.strikeOff = serviceConfig.priority != null;
            finalPrice.decimalValue = String.valueOf(serviceConfig.priority);
            // value falls back to 0 when the strike-off price is null.
            finalPrice.value  = serviceConfig.priority != null ? serviceConfig.priority : 0;
            finalPrice.priceType = "MRP";
            finalPrice.name = "Maximum Retail Price";
            priceInfo.finalPrice = finalPrice;
            priceInfo.content = serviceConfig.start;
            // MRP goes at index 0 and the selling price at index 1. Example: count 499 and
            // priority 999 give [MRP 999, FSP 499], both struck off. With priority null, the MRP
            // value is 0 and neither price is struck off.
            List<Price> prices = new ArrayList<>(2);
            prices.add(0, finalPrice);
            prices.add(1, productSellingPrice);
            priceInfo.prices = prices;
            pageloader.value = priceInfo;
            pageData.loader = pageloader;
        } else {
            pageData.loader = null;
        }
        ValueWrapper<ProductRatingData> refresher = new ValueWrapper<>();
        ProductRatingData info = new ProductRatingData();
        info.type = REVIEW_SUMMARY;
        info.ratingValue = component.rating;
        info.count = info.ratingValue != null ? info.ratingValue.reviewCount:null;
        refresher.value = info;
        pageData.refresher = refresher;
        // Key specs become text rows; a null or empty list leaves sectionList unset.
        if(component.keySpecs != null && !component.keySpecs.isEmpty()) {
            ArrayList<ValueWrapper<NewVersionComponentData>> sectionList = new ArrayList<>();
            for(String bullet : component.keySpecs) {
                ValueWrapper<NewVersionComponentData> sectionItem = new ValueWrapper<>();
                NewVersionComponentData bulletItem = new NewVersionComponentData();
                bulletItem.type = TEXT_VALUE;
                bulletItem.text = bullet;
                sectionItem.value = bulletItem;
                sectionList.add(sectionItem);
            }
            pageData.sectionList = sectionList;
        }
        // Unlike the product path, layoutConfig is always built here: fAssured maps to enabled,
        // wishlist to visible and productTag to link. This path sets neither promoBanner nor
        // bannerList.
        ProductSummaryData layoutConfig = new ProductSummaryData();
        ProductFlagData summaryItem = new ProductFlagData();
        summaryItem.enabled = component.fAssured;
        summaryItem.visible = component.wishlist;
        layoutConfig.details = summaryItem;
        layoutConfig.link = component.productTag;
        pageData.layoutConfig = layoutConfig;
        addProductPageSummary(pageData, pageSections, widgetId, productPageWidget);
    }




    private static void addLoaderWidget(List<WidgetSection> pageSections) {
        WidgetSection loaderWidgetSection = new WidgetSection();
        Widget loaderWidget = new Widget();
        // The loader carries an empty ActionBindingData payload and no widget id. Rank 3 places it
        // after the other sections.
        loaderWidget.payload = new ActionBindingData();
        loaderWidget.widgetType = "LOADER_WIDGET";
        loaderWidgetSection.rank = 3;
        loaderWidgetSection.spanCount = 0;
        loaderWidgetSection.position = 0;
        loaderWidgetSection.label = "";
        loaderWidgetSection.visible = true;
        loaderWidgetSection.subtitle = "WIDGET";
        loaderWidgetSection.widget = loaderWidget;

        pageSections.add(loaderWidgetSection);
    }

    private static void addMultimediaWidget(List<ValueWrapper<ProductWidgetData>> items, List<WidgetSection> pageSections, String widgetId) {
        WidgetSection multimediaWidgetSection = new WidgetSection();
        multimediaWidgetSection.subtitle = SUBTITLE_WIDGET;
        multimediaWidgetSection.visible = true;
        multimediaWidgetSection.label = "";
        multimediaWidgetSection.position = 0;
        PageLayout multimediaPageLayout = new PageLayout();
        // The wrapped image items become the layout's sections, in source order.
        multimediaPageLayout.sections = items;
        Widget multimediaWidget = new Widget();
        multimediaWidget.widgetType = "MULTIMEDIA";
        multimediaWidget.payload = multimediaPageLayout;
        // A null or empty widgetId leaves the widget's default id in place.
        if(!TextUtils.isEmpty(widgetId)) {
            multimediaWidget.widgetId = widgetId;
        }
        multimediaWidgetSection.widget = multimediaWidget;
        multimediaWidgetSection.rank = 1;
        multimediaWidgetSection.spanCount = 0;
        pageSections.add(multimediaWidgetSection);
    }
    /**
     * Completes the caller's prepared section shell with the summary widget and rank 2, then
     * appends it.
     */
    private static void addProductPageSummary(ProductPage pageData, List<WidgetSection> pageSections, String widgetId, WidgetSection productPageWidget) {
        Widget productPageSummaryWidget = new Widget();
        productPageSummaryWidget.widgetType = "PRODUCT_PAGE_SUMMARY";
        if(!TextUtils.isEmpty(widgetId)) {
            productPageSummaryWidget.widgetId = widgetId;
        }
        productPageSummaryWidget.payload = pageData;
        productPageWidget.widget = productPageSummaryWidget;
        productPageWidget.rank = 2;
        productPageWidget.spanCount = 0;
        pageSections.add(productPageWidget);
    }

}
