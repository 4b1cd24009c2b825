/*
 * Keeps a recently-viewed list stored in a homepage widget row up to date. updateRecentItem turns
 * a product card into a ProductListingData and passes it to updateRecentlyViewItem, which runs
 * saveRecentlyViewed on AsyncRunner. Under a lock on BaseDataProcessor.class, saveRecentlyViewed
 * decodes the first matching widget row. It calls addToRecentList to move or insert the product at
 * the front of the entries and of the header's "pids" extra. It then encodes and writes the row
 * back. The productId given to updateRecentlyViewItem travels as screenName and ends up in the
 * "pid" extra that createPageInfo builds.
 */
package app.recent;

import app.event.ResponseDataEvent;

import database.WidgetRecordMappers;

import app.cart.model.NavigationData;

import wrapper.ValueWrapper;

import app.ui.BaseComponent;
import app.model4.WidgetHeader;

import app.model8.ListSection;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import model.PmuCardData;
import model.ProductImage;
import model.ProductId;

import com.flipkart.mapi.model.component.data.WidgetItem;
import com.flipkart.mapi.model.component.data.renderables.WidgetFlagsData;
import com.flipkart.mapi.model.component.data.renderables.Price;
import com.flipkart.mapi.model.component.data.renderables.PriceData;
import com.flipkart.mapi.model.component.data.renderables.RatingData;
import com.flipkart.mapi.model.component.data.renderables.ProductCardData2;
import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.mapi.model.discovery.Media;
import com.flipkart.mapi.model.discovery.MediaData;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.flipkart.shopsy.analytics.FindingMethodType;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract.WidgetTable;
import com.flipkart.shopsy.newmultiwidget.data.provider.processors.BaseDataProcessor;
import com.flipkart.shopsy.utils.AsyncRunner;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.TrackingParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.database.RecentlyViewed;

import app.pricing.PriceInfo;

public class RecentlyViewedUpdater {


    /**
     * util fun to insert to recent pmu list
     */
    static void addToRecentList(ProductListingData pmuData, List<ValueWrapper<BaseComponent>> recentImageItems,
                        ValueWrapper<WidgetHeader> widgetHeader, String screenName) {
        // A product with a null or empty id leaves both the list and the header untouched.
        if (!TextUtils.isEmpty(pmuData.id)) {
            // Becomes true once a PmuCardData entry is scanned; a new item is then built as a
            // PmuCardData too, rather than the raw listing.
            boolean isNarrowLayout = false;
            // All items are searched for an existing copy, so a match anywhere in the list is
            // moved to the front instead of being duplicated.
            int idx = -1, maxSize = recentImageItems.size();
            for (int n = 0; n < maxSize; n++) {
                ValueWrapper<BaseComponent> item = recentImageItems.get(n);
                if (item == null) {
                    continue;
                }
                if (item.value instanceof ProductListingData) {
                    ProductListingData pmu = (ProductListingData) item.value;
                    // A match needs both id and listingId equal; TextUtils.equals counts two nulls
                    // as equal, so two null listingIds match.
                    if (TextUtils.equals(pmuData.id, pmu.id) && TextUtils.equals(pmuData.listingId, pmu.listingId)) {
                        idx = n;
                        break;
                    }
                }
                if (item.value instanceof PmuCardData) {
                    PmuCardData recentViewData = (PmuCardData) item.value;
                    isNarrowLayout = true;
                    if (TextUtils.equals(pmuData.id, recentViewData.productMeta.productId) && TextUtils.equals(pmuData.listingId, recentViewData.productMeta.listingId)) {
                        idx = n;
                        break;
                    }
                }
            }
            ValueWrapper recentItem = null;
            // A matched wrapper is moved with its old value and navigationData kept. For example,
            // [A,B,C] viewing C gives [C,A,B], and viewing a new D gives [D,A,B,C]; the list is
            // never trimmed.
            if (idx > -1) {
                recentItem = recentImageItems.remove(idx);
            }
            if (recentItem == null) {
                recentItem = new ValueWrapper();
                // Position 0 becomes 1 in the tracking data.
                NavigationData navigationData = createPageInfo(screenName, 0, pmuData.titles != null ? pmuData.titles.title : null, pmuData.baseUrl);
                recentItem.value = isNarrowLayout ? toProductCardValue(pmuData) : pmuData;
                recentItem.navigationData = navigationData;
            }
            recentImageItems.add(0, recentItem);

            if (widgetHeader != null && widgetHeader.navigationData != null) {
                Map<String, Object> widgetExtras = widgetHeader.navigationData.extras;
                if (widgetExtras != null && widgetExtras.get("pids") != null) {
                    List<String> pids;
                    // A pids value that is not a List becomes a new empty ArrayList here, and that
                    // list is stored back only if the check below passes.
                    if (widgetExtras.get("pids") instanceof List) {
                        pids = (List) widgetExtras.get("pids");
                    } else {
                        pids = new ArrayList<String>(1);
                    }
                    if (!StringUtils.isNullOrEmpty(pids)) {
                        idx = -1;
                        for (int m = 0; m < pids.size(); m++) {
                            // Pids are matched case-insensitively, unlike entries; for example
                            // ["p1","P2"] viewing "p2" gives ["p2","p1"].
                            if (pmuData.id.equalsIgnoreCase(pids.get(m))) {
                                idx = m;
                                break;
                            }
                        }
                        if (idx > -1) {
                            pids.remove(idx);
                        }
                        // The id goes to the front even when it was not found, so the list grows
                        // by one for each new product.
                        pids.add(0, pmuData.id);
                        widgetExtras.put("pids", pids);
                    }
                }

            }
        }
    }

    /**
     * convert db pmu Value to ProductCardValue
     */
    private static PmuCardData toProductCardValue(ProductListingData target) {
        // Copies a listing into the card form used when the list already holds PmuCardData
        // entries.
        PmuCardData pmu = new PmuCardData();
        pmu.titles = target.titles;
        WidgetFlagsData flags = target.getFlags();
        if (flags != null) {
            // Without flags, compare and fAssured keep their defaults.
            pmu.compare = flags.enableCompare;
            pmu.fAssured = flags.enableFlipkartAdvantage;
        }
        ProductId productId = new ProductId();
        productId.listingId = target.listingId;
        productId.productId = target.id;
        pmu.productMeta = productId;
        pmu.pricingAid = target.pricingAid;
        pmu.exclusiveTag = target.exclusiveTag;
        pmu.productBrand = target.productBrand;
        MediaData media = null;
        // Only the first media entry becomes an image; with no media, images is left unset.
        if (target.media != null && target.media.mediaDataList != null && !target.media.mediaDataList.isEmpty()) {
            media = target.media.mediaDataList.get(0);
        }
        if (media != null) {
            ProductImage image = new ProductImage();
            image.imageUrl = media.url;
            List<ProductImage> imageList = new ArrayList<>(1);
            imageList.add(image);
            pmu.images = imageList;
        }

        PriceData prices = target.prices;
        PriceInfo priceInfo = new PriceInfo();
        List<Price> priceList = null;
        if (prices != null) {
            priceList = prices.prices;
        }
        if (priceList != null && !priceList.isEmpty()) {
            // The first price is kept as mrp only when it is strictly greater than the last, and
            // the last is the final price. For example, prices [999, 799] give mrp 999 and final
            // 799, while a single price [500] gives mrp null and final 500.
            priceInfo.mrp = priceList.get(0).value > priceList
                    .get(priceList.size() - 1).value ? priceList
                    .get(0).value : null;
            priceInfo.discountAmount = prices.discountAmount != null ? prices.discountAmount.intValue() : null;
            priceInfo.finalPrice = priceList.get(priceList.size() - 1).value;
            priceInfo.showDiscountAsAmount = prices.showDiscountAsAmount;
            priceInfo.plusPriceInfo = prices.plusPriceInfo;
            priceInfo.totalDiscount = prices.totalDiscount != null ? prices.totalDiscount.intValue() : null;
        }
        // A PriceInfo is always set, and it stays empty when there are no prices.
        pmu.price = priceInfo;
        RatingData ratingData = target.rating;
        if (ratingData != null) {
            RatingValue ratingValue = new RatingValue();
            ratingValue.count = ratingData.count;
            ratingValue.average = ratingData.average;
            ratingValue.base = ratingData.rateBase;
            ratingValue.reviewCount = ratingData.reviewCount;
            pmu.rating = ratingValue;
        }
        pmu.type = "ProductCardValue";
        return pmu;
    }

    /**
     * pos is zero-based and becomes one-based. For example, pos 0 and title "Shoe" give otracker
     * "hp_recently_viewed_1_Shoe", and a null title gives "hp_recently_viewed_1_".
     */
    private static NavigationData createPageInfo(String productId, int pos, String recentItemTitle, String baseUrl) {
        if (recentItemTitle == null) {
            recentItemTitle = "";
        }
        pos++;
        NavigationData navigationData = new NavigationData();
        navigationData.title = "productPage";
        navigationData.header = "LOGIN_NOT_REQUIRED";
        // With an empty baseUrl, screenName stays unset.
        if (!TextUtils.isEmpty(baseUrl)) {
            navigationData.screenName = baseUrl;
        }

        Map<String, Object> extraInfo = new HashMap<>(10);
        extraInfo.put("pid", productId);

        HashMap<String, String> headers = new HashMap<>(8);
        // The map handed to TrackingParams is the same one stored as navigationData.headers.
        TrackingParams trackingParams = new TrackingParams(headers);
        trackingParams.setOtracker("hp_recently_viewed_" + pos + "_" + recentItemTitle);
        trackingParams.setPageType("hp");
        trackingParams.setPosition(pos);
        trackingParams.setModuleId("historyFooter");
        trackingParams.setWidgetType("recently_viewed");
        FindingMethodType findingMethodType = FindingMethodType.BrowseHistory;
        // BrowseHistory gives content type "browsehistorycontentcard", and the impression id ends
        // in ".browsehistory".
        trackingParams.setContentType(findingMethodType.name().toLowerCase() + "contentcard");
        trackingParams.setFindingMethod(findingMethodType.name());
        trackingParams.setImpressionId(DGEventsController.generateImpressionId() + "." + findingMethodType.name().toLowerCase());

        navigationData.headers = headers;
        navigationData.extras = extraInfo;
        return navigationData;
    }


    private static void saveRecentlyViewed(Context context, ProductListingData pmuData, String screenName) {
        // The whole read, modify and write runs inside the lock, so parallel runs that take this
        // same class lock cannot overwrite each other's insertions.
        synchronized (BaseDataProcessor.class) {
            Uri uri = WidgetTable.getProcessorUri("homepage");

            ContentResolver contentResolver = context.getContentResolver();

            // Rows of either recently-viewed widget type qualify, but only the first row returned
            // is updated.
            Cursor c = contentResolver.query(uri, new String[]{"_id", "screen_id",
                    "data", "widget_header"}, "widget_type = ?  OR widget_type = ? ",
                    new String[]{"RECENTLY_VIEWED", "RECENTLY_VIEWED_V2"}, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    RecentlyViewed widget = WidgetRecordMappers.Companion.recentlyViewedMap(c);

                    ResponseDataEvent rve = widget.getData_();
                    ValueWrapper<WidgetHeader> header = widget.getWidget_header();
                    if (rve != null) {
                        List<ValueWrapper<BaseComponent>> recentImageItems = null;

                        if (rve.data instanceof ListSection) {
                            recentImageItems = ((ListSection) rve.data).entries;
                        }
                        // An empty or missing entry list is not given its first item here, yet the
                        // row is still re-encoded and written.
                        if (recentImageItems != null && !recentImageItems.isEmpty()) {
                            addToRecentList(pmuData, recentImageItems, header, screenName);
                            ((ListSection) rve.data).entries = recentImageItems;
                        }

                        ContentValues values = new ContentValues();
                        values.put("data", WidgetRecordMappers.Companion.getWidgetDataAdapter().encode(rve));
                        // The header may carry a pids list edited by addToRecentList, so it is
                        // written back whenever present.
                        if (header != null) {
                            values.put("widget_header", WidgetRecordMappers.Companion.getWidgetHeaderAdapter().encode(header));
                        }
                        contentResolver.update(WidgetTable.getWidgetIdUri(widget.get_id(), widget.getScreen_id(), true), values, null, null);
                    }
                }
                c.close();
            }
        }
    }

    /**
     * Builds a listing from a card. Prices are set only when pricing exists, and one media entry
     * is always made, even when imageUrl is null.
     */
    private static ProductListingData toProductSummary(ProductCardData2 productData, String productId, String listingId) {
        ProductListingData data = new ProductListingData();
        Titles titles = new Titles();
        titles.title = productData.title;
        titles.subtitle = productData.subTitle;
        data.setTitles(titles);

        WidgetItem<PriceData> pricing = productData.pricing;
        if (pricing != null) {
            data.setPrices(pricing.getValue());
        }
        Media media = new Media();
        MediaData mediaData = new MediaData();
        mediaData.setUrl(productData.imageUrl);
        ArrayList<MediaData> mediaDataList = new ArrayList<>(1);
        mediaDataList.add(mediaData);
        media.mediaDataList = mediaDataList;
        data.setMedia(media);
        data.id = productId;
        data.listingId = listingId;
        data.type = "ProductSummaryValue";
        return data;
    }

    public static void updateRecentItem(final Context context, ProductCardData2 productCardData, String productId, String listingId) {
        updateRecentlyViewItem(context, toProductSummary(productCardData, productId, listingId), productId);
    }

    public static void updateRecentlyViewItem(final Context context, final ProductListingData pmuData, final String productId) {
        // Returns at once, and the write happens on AsyncRunner; productId is passed where
        // saveRecentlyViewed expects screenName.
        AsyncRunner.runAsyncParallel(() -> saveRecentlyViewed(context, pmuData, productId));
    }
}
