/*
 * Keeps the home page's recently viewed widget current when a product is viewed, by moving the
 * product to the front of the widget's stored entry list and of the pid list in its header. The
 * public entry points take a ProductCardData, or build one from ProductData, and pass
 * saveRecentItem to AsyncRunner. saveRecentItem reads the first matching widget row through the
 * content resolver while it holds the lock on BaseProcessor.class. It then lets updateRecentList
 * edit the decoded list and header params in place, and encodes both back into the same row. A new
 * entry is either the card itself or a PageData copy built by toProductCardValue, and it carries a
 * RenderableAction from createTrackingInfo.
 */
package app.recentlyviewed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.flipkart.mapi.model.component.data.WidgetItem;
import com.flipkart.mapi.model.component.data.renderables.FeatureFlags;
import com.flipkart.mapi.model.component.data.renderables.Price;
import com.flipkart.mapi.model.component.data.renderables.PriceData;
import com.flipkart.mapi.model.component.data.renderables.ProductCardData;
import com.flipkart.mapi.model.component.data.renderables.ProductData;
import com.flipkart.mapi.model.component.data.renderables.RatingData;
import com.flipkart.mapi.model.discovery.Media;
import com.flipkart.mapi.model.discovery.MediaData;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.flipkart.shopsy.analytics.FindingMethodType;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.data.provider.processors.BaseProcessor;
import com.flipkart.shopsy.utils.AsyncRunner;
import com.flipkart.shopsy.utils.TrackingParams;
import com.flipkart.shopsy.utils.StringUtils;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.rows.RecentlyViewedRow;

import wrapper.ValueWrapper;

import app.model4.BaseModel;
import app.model4.WidgetHeader;

import app.event.ResponseDataEvent;

import database.WidgetRecordMappers;

import page.model.KeyValuePair;
import page.model.LabelValuePair;
import page.model.PageData;

import app.model8.BaseEntity;
import entity.TypedEntryList;

import data.settings.SettingsEntry;

public class RecentlyViewedUpdater {

    /**
     * Moves productCard to the front of listings. If an entry with the same id and listingId sits
     * anywhere in the list, that entry is reused. Does nothing when the card id is empty. The
     * list is never trimmed, so a new product grows it by one.
     */
    static void updateRecentList(ProductCardData productCard, List<ValueWrapper<BaseModel>> listings, ValueWrapper<WidgetHeader> widgetHeader, String userPincode) {
        if (!TextUtils.isEmpty(productCard.id)) {
            // Set true once the scan meets a PageData entry. For a product not yet listed, it
            // decides whether the new entry is a PageData copy or the raw card. Example: entries
            // [PageData A, PageData B] and a new id give a PageData entry, while a list holding
            // only ProductCardData gives the card itself.
            boolean INSERT_PRODUCT_CARD_VALUE;
            int listingsSize = listings.size();
            // every entry is checked for an existing card
            int itemsTobeChecked = listingsSize;
            // Stays -1 when no entry matches, which selects the branch that builds a new wrapper.
            // Null wrappers and entries of other types are skipped.
            int indexToBeRemoved = -1;
            INSERT_PRODUCT_CARD_VALUE= false;
            for (int index = 0; index < itemsTobeChecked; index++) {
                ValueWrapper<BaseModel> valueWrapper = listings.get(index);
                if (valueWrapper != null) {
                    BaseModel baseModel = valueWrapper.value;

                    if(baseModel instanceof ProductCardData) {
                        ProductCardData productCardData = (ProductCardData) baseModel;
                        // Both id and listingId must match, so the same product under another
                        // listing counts as a different entry.
                        if (TextUtils.equals(productCardData.id, productCard.id) && TextUtils.equals(productCard.listingId, productCardData.listingId)) {
                            indexToBeRemoved = index;
                            break;
                        }
                    }
                    // PageData keeps its ids inside identifier, so PageData entries are matched on
                    // identifier.productId and identifier.listingId.
                    if(baseModel instanceof PageData) {
                        PageData productCardValue = (PageData) baseModel;
                        if (TextUtils.equals(productCard.id, productCardValue.identifier.productId) && TextUtils.equals(productCard.listingId,
                                productCardValue.identifier.listingId)) {
                            indexToBeRemoved = index;
                            INSERT_PRODUCT_CARD_VALUE = true;
                            break;
                        }
                        // Reached for a PageData entry that does not match, so the flag is set
                        // even when the scan goes on and finds no match at all.
                        INSERT_PRODUCT_CARD_VALUE = true;
                    }
                }
            }
            ValueWrapper<BaseModel> valueWrapper;

            // A match is taken out of its old position and re-added at index 0 below, so a repeat
            // view keeps the list size. Example: [X, Y, Z] with Z viewed gives [Z, X, Y].
            if (indexToBeRemoved > -1) {
                valueWrapper = listings.remove(indexToBeRemoved);
            } else {
                valueWrapper = new ValueWrapper<>();
                // Tracking is built for position 0, which createTrackingInfo turns into 1. The
                // userPincode argument fills its pid parameter, and a missing titles object gives
                // a null title.
                RenderableAction trackingInfo = createTrackingInfo(userPincode, 0,
                        (productCard.titles!=null) ? productCard.titles.title : null , productCard.baseUrl);
                valueWrapper.value = INSERT_PRODUCT_CARD_VALUE ? toProductCardValue(productCard) : productCard;
                valueWrapper.action = trackingInfo;
            }
            // Index 0 holds the most recently viewed item. The list is edited in place, so the
            // caller sees the change without a return value.
            listings.add(0, valueWrapper);
            Map<String, Object> additionalInfo = null;
            // When present, the header action's params map is the map that saveRecentItem later
            // encodes, so edits to its pid list reach storage.
            if (widgetHeader!=null && widgetHeader.action!=null) {
                additionalInfo = widgetHeader.action.params;
            }
            if (additionalInfo != null && additionalInfo.get("pids") != null) {
                List<String> pids;
                // A "pids" value that is not a List is swapped here for a new empty list, which
                // the emptiness check then passes over, so the stored value is left as it was.
                if (additionalInfo.get("pids") instanceof List) {
                    pids = (List<String>) additionalInfo.get("pids");
                } else {
                    pids = new ArrayList<>(1);
                }
                if (!StringUtils.isNullOrEmpty(pids)) {
                    // move the product id to the front of the header's pid list
                    int removeIndex = -1;
                    for (int i = 0; i < pids.size(); i++) {
                        // The match ignores case and stops at the first hit, so only one earlier
                        // copy is removed.
                        if (productCard.id.equalsIgnoreCase(pids.get(i))) {
                            removeIndex = i;
                            break;
                        }
                    }
                    if (removeIndex > -1) {
                        pids.remove(removeIndex);
                    }
                    // Example: pids [a, b, c] with product c give [c, a, b], while product d gives
                    // [d, a, b, c], so the list grows by one.
                    pids.add(0, productCard.id);
                    additionalInfo.put("pids", pids);
                }
            }
        }
    }

    /**
     * Builds a PageData of type "ProductCardValue" from a card. The ids go into a LabelValuePair
     * identifier, and flags are copied only when present. Only the first media item becomes the
     * single image, and rating fields go into a new RatingValue when the card has a rating.
     */
    private static PageData toProductCardValue(ProductCardData productSummary) {
        PageData pageData = new PageData();
        pageData.titles = productSummary.titles;
        FeatureFlags flags = productSummary.getFlags();
        if(flags != null) {
            pageData.compareEnabled = flags.enableCompare;
            pageData.advantageEnabled = flags.enableAdvantage;
        }
        LabelValuePair pair = new LabelValuePair();
        pair.listingId = productSummary.listingId;
        pair.productId = productSummary.id;
        pageData.identifier = pair;
        pageData.pricingAid = productSummary.pricingAid;
        pageData.exclusiveTag = productSummary.exclusiveTag;
        pageData.productBrand = productSummary.productBrand;
        MediaData mediaData = (productSummary.media == null || productSummary.media.getMediaDataList() == null || productSummary
                .media.getMediaDataList().isEmpty()) ? null : productSummary.media.getMediaDataList().get(0);
        if (mediaData != null) {
            KeyValuePair keyValuePair = new KeyValuePair();
            keyValuePair.url = mediaData.url;
            List<KeyValuePair> list = new ArrayList<>(1);
            list.add(keyValuePair);
            pageData.images = list;
        }
        PriceData priceData = productSummary.prices;
        // pricing is always assigned, so a card with no prices yields an empty SettingsEntry
        // rather than null.
        SettingsEntry settingsEntry = new SettingsEntry();
        List<Price> prices;
        if (priceData != null) {
            prices = priceData.prices;
        } else {
            prices = null;
        }
        if (prices != null && !prices.isEmpty()) {
            // The first price is read as the original and the last as the final, and originalPrice
            // is kept only when the first is greater. Example: [999, 799] gives originalPrice 999
            // and finalPrice 799, while [500] gives null and 500.
            settingsEntry.originalPrice = prices.get(0).value>prices.get(prices.size()-1).value ? prices.get(0).value : null;
            // discountAmount and totalDiscount go through intValue, so fractional parts are
            // dropped, and each stays null when its source is null.
            settingsEntry.discountAmount = priceData.discountAmount!=null? Integer.valueOf(priceData.discountAmount.intValue()) : null;
            settingsEntry.finalPrice = prices.get(prices.size()-1).value;
            settingsEntry.showDiscountAsAmount = priceData.showDiscountAsAmount;
            settingsEntry.plusPriceInfo = priceData.plusPriceInfo;
            settingsEntry.totalDiscount = priceData.totalDiscount!=null? Integer.valueOf(priceData.totalDiscount.intValue()) : null;
        }
        pageData.pricing = settingsEntry;
        RatingData ratingData = productSummary.rating;
        if(ratingData != null) {
            RatingValue rating = new RatingValue();
            rating.count = ratingData.count;
            rating.average = ratingData.average;
            rating.base = ratingData.rateBase;
            rating.reviewCount = ratingData.reviewCount;
            pageData.rating = rating;
        }
        pageData.type = "ProductCardValue";
        return pageData;
    }

    /**
     * Builds the tap action for a recently viewed entry. The action opens the product page without
     * login, takes baseUrl only when it is non-empty, puts pid into params and fills a tracking
     * map through TrackingParams.
     */
    private static RenderableAction createTrackingInfo(String pid, int position, String title, String baseUrl) {
        String nullSafeTitle;
        if(title != null) {
            nullSafeTitle = title;
        } else {
            nullSafeTitle = "";
        }
        // Turns the zero-based position into the one-based value used in otracker and position.
        position++;
        RenderableAction widgetAction = new RenderableAction();
        widgetAction.screenType = "productPage";
        widgetAction.loginType="LOGIN_NOT_REQUIRED";
        if (!TextUtils.isEmpty(baseUrl)) {
            widgetAction.url = baseUrl;
        }
        Map<String, Object> additionalInfo = new HashMap<>(10);
        additionalInfo.put("pid", pid);
        HashMap<String, String> trackingInfo = new HashMap<>(8);
        TrackingParams impressionHelper = new TrackingParams(trackingInfo);
        // Example: position 0 and title "Shoe" give "hp_recently_viewed_1_Shoe", while a null
        // title gives "hp_recently_viewed_1_".
        impressionHelper.setOtracker(new StringBuilder().append("hp_recently_viewed_").append(position).append("_").append(nullSafeTitle).toString());
        impressionHelper.setPageType("hp");
        impressionHelper.setPosition(position);
        impressionHelper.setModuleId("historyFooter");
        impressionHelper.setWidgetType("recently_viewed");
        FindingMethodType findingMethodType = FindingMethodType.BrowseHistory;
        // From the BrowseHistory constant this yields "browsehistorycontentcard", and the finding
        // method is its name, "BrowseHistory".
        impressionHelper.setContentType(new StringBuilder().append(findingMethodType.name().toLowerCase()).append("contentcard").toString());
        impressionHelper.setFindingMethod(findingMethodType.name());
        // The impression id is the value from generateImpressionId followed by ".browsehistory".
        impressionHelper.setImpressionId(new StringBuilder().append(DGEventsController.generateImpressionId()).append(".").append(findingMethodType.name().toLowerCase()).toString());
        widgetAction.tracking = trackingInfo;
        widgetAction.params = additionalInfo;
        return widgetAction;
    }

    private static void saveRecentItem(Context context,ProductCardData productSummary, String userPincode) {
        // Holds the lock on BaseProcessor.class for the whole read, edit and write, so this work
        // is serialised with any other code that synchronises on that class object.
        synchronized (BaseProcessor.class) {
            Uri uri = MultiWidgetContract.WidgetTable.getProcessorUri("homepage");

            ContentResolver contentResolver = context.getContentResolver();
            // Selects widget rows of either recently viewed type under the homepage processor uri.
            // Only the first row returned is used.
            Cursor cursor = contentResolver.query(uri, new String[]{"_id", "screen_id", "data",
                            "widget_header"}, "widget_type = ?  OR widget_type = ? ",
                    new String[]{"RECENTLY_VIEWED",
                            "RECENTLY_VIEWED_V2"}, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    RecentlyViewedRow row = WidgetRecordMappers.Companion.recentlyViewedMap(cursor);
                    ResponseDataEvent dataEnvelope = row.getData_();
                    ValueWrapper<WidgetHeader> widgetHeaderValue = row.getWidget_header();
                    if(dataEnvelope != null) {
                        BaseEntity data = dataEnvelope.data;
                        // Only a TypedEntryList body has entries to edit. Any other body leaves
                        // the list null and skips the reorder.
                        List typedEntryItemList = data instanceof TypedEntryList ? ((TypedEntryList) data).entries
                                : null;
                        // An empty list is skipped as well, so a product is never inserted into an
                        // empty widget.
                        if (typedEntryItemList != null && !typedEntryItemList.isEmpty()) {
                            // The raw list is passed as a typed list, and updateRecentList edits
                            // it and the header params in place.
                            updateRecentList(productSummary, typedEntryItemList, widgetHeaderValue , userPincode);
                            ((TypedEntryList) dataEnvelope.data).entries = typedEntryItemList;
                        }
                        // The row is rewritten whenever the body is non-null, even when no reorder
                        // took place.
                        ContentValues values = new ContentValues();
                        values.put("data", WidgetRecordMappers.Companion.getWidgetDataAdapter()
                                .encode(dataEnvelope));

                        // The header is encoded only when present, so a row without one keeps its
                        // stored header column.
                        if(widgetHeaderValue != null) {
                            values.put("widget_header", WidgetRecordMappers.Companion.getWidgetHeaderAdapter().encode(widgetHeaderValue));
                        }

                        // Updates the row by the id and screen id read from the cursor.
                        contentResolver.update(MultiWidgetContract.WidgetTable.getWidgetIdUri(row.get_id(), row.getScreen_id(), true),
                                values, null, null);
                    }
                }
                // Closed whether or not the cursor held a row.
                cursor.close();
            }
        }
    }

    /**
     * Builds a minimal card of type "ProductSummaryValue" from ProductData. It holds the title and
     * subtitle, prices from pricing when present, and one media entry with imageUrl, which is
     * added even when imageUrl is null.
     */
    private static ProductCardData toProductSummary(ProductData productSummary, String productId, String listingId) {
        ProductCardData productCardData = new ProductCardData();
        Titles titles = new Titles();
        titles.title = productSummary.title;
        titles.subtitle = productSummary.subTitle;
        productCardData.setTitles(titles);
        WidgetItem<PriceData> pricing = productSummary.pricing;
        if(pricing != null) {
            productCardData.setPrices(pricing.getValue());
        }
        Media media = new Media();
        MediaData mediaData = new MediaData();
        mediaData.setUrl(productSummary.imageUrl);
        ArrayList<MediaData> mediaDataList = new ArrayList<>(1);
        mediaDataList.add(mediaData);
        media.setMediaDataList(mediaDataList);
        productCardData.setMedia(media);
        productCardData.id = productId;
        productCardData.listingId = listingId;
        productCardData.type = "ProductSummaryValue";
        return productCardData;
    }

    /**
     * Converts the ProductData to a card and records it. productId also fills the third argument,
     * which later becomes the tracking pid.
     */
    public static void updateRecentItem(Context context, ProductData productSummary, String productId, String listingId) {
        updateRecentlyViewItem(context, toProductSummary(productSummary, productId, listingId), productId);
    }

    /**
     * Only passes saveRecentItem to AsyncRunner.runAsyncParallel. All reading and writing of the
     * widget row happens in that task.
     */
    public static void updateRecentlyViewItem(Context context, ProductCardData productCard, String userPincode) {
        AsyncRunner.runAsyncParallel(() -> saveRecentItem(context, productCard, userPincode));
    }
}
