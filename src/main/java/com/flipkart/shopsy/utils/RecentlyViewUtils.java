/*
 * Keeps a recently viewed product history in app preferences as one string of entries separated by
 * ";", newest first. Each entry is a product id, optionally followed by "/" and a listing id.
 * Update methods move a viewed product to the front, remove its older entry and cap the list at 20
 * entries. Read methods split the stored string into pids, raw entries or pid/listing pairs. The
 * header builder reads the same history to decide whether the widget gets a navigation target
 * listing every stored pid.
 */
package com.flipkart.shopsy.utils;

import androidx.annotation.NonNull;

import wrapper.ValueWrapper;
import app.cart.model.NavigationData;
import app.model4.Text;
import app.model4.WidgetHeader;

import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.flipkart.mapi.model.component.PageContextResponse;
import com.flipkart.shopsy.analytics.FindingMethodType;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.urlmanagement.AppAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class RecentlyViewUtils {

    private static final String ITEM_SEPARATOR = ";";
    /**
     * Cap on stored entries; when prepending a new entry makes 21, the last entry is removed.
     */
    private static final int MAX_RECENTLY_VIEW_LIMIT = 20;
    /**
     * The header gets navigation only when more than this many pids are stored, so at least 4.
     */
    private static final int RECENTLY_VIEW_THRESHOLD_COUNT = 3;

    public static String getParentImpressionId() {
        // Appends ".browsehistory", the lowercased enum constant name, to a freshly generated
        // impression id.
        return DGEventsController.generateImpressionId() + "." + FindingMethodType.BrowseHistory.name().toLowerCase();
    }

    /**
     * With count > 0, only the first count entries are kept. For example, "A;B;C;" with count 2
     * gives ["A", "B"]. Trailing empty pieces are dropped, so a trailing ";" adds no empty entry.
     */
    private static String[] splitItems(String recentlyViewItems, int count) {
        String itemsArray[] = recentlyViewItems.split(ITEM_SEPARATOR);
        return count > 0 && itemsArray.length > count ? Arrays.copyOf(itemsArray, count) : itemsArray;
    }

    /**
     * Splits each entry on "/": "A/1" gives pid A with listing 1, while "A" or "A/" gives pid A
     * with an empty listing, since trailing empty pieces are dropped. A count of zero or less
     * returns all entries, and null or empty storage returns an empty list.
     */
    @NonNull
    public static ArrayList<ProductListingIdentifier> getRecentlyViewItemPidLidIdentifierList(int count) {
        ArrayList<ProductListingIdentifier> items = new ArrayList<>();
        String recentlyViewItems = AppPreferences.instance().getRecentlyViewItems();
        if (!StringUtils.isNullOrEmpty(recentlyViewItems)) {
            String itemsArray[] = splitItems(recentlyViewItems, count);
            for (String item : itemsArray) {
                String itemPidLidArr[] = item.split("/");
                if (itemPidLidArr.length > 1) {
                    items.add(new ProductListingIdentifier(itemPidLidArr[0], itemPidLidArr[1]));
                } else {
                    items.add(new ProductListingIdentifier(itemPidLidArr[0], ""));
                }
            }
        }
        return items;
    }

    /**
     * Returns the stored entry strings newest first, limited by count as in splitItems.
     */
    @NonNull
    public static ArrayList<String> getRecentlyViewItems(int count) {
        ArrayList<String> items = new ArrayList<>();
        String recentlyViewItems = AppPreferences.instance().getRecentlyViewItems();
        if (!StringUtils.isNullOrEmpty(recentlyViewItems)) {
            String itemsArray[] = splitItems(recentlyViewItems, count);
            for (String item : itemsArray) {
                if (item.endsWith("/"))
                    item = item.substring(0, item.indexOf("/") - 1);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Keeps only the text before the first "/" of each entry.
     */
    @NonNull
    public static ArrayList<String> getRecentlyViewItemsPids(int count) {
        ArrayList<String> items = new ArrayList<>();
        String recentlyViewItems = AppPreferences.instance().getRecentlyViewItems();
        if (!StringUtils.isNullOrEmpty(recentlyViewItems)) {
            String itemsArray[] = splitItems(recentlyViewItems, count);
            for (String item : itemsArray) {
                String itemPidLidArr[] = item.split("/");
                // An entry made only of "/" splits into an empty array and is skipped.
                if (itemPidLidArr.length > 0) {
                    items.add(itemPidLidArr[0]);
                }
            }
        }
        return items;
    }

    /**
     * Moves the viewed product to the front of the stored history. Nothing is saved when both ids
     * are empty, or when the exact new entry is still present after the pid's older entry is
     * removed.
     */
    public static void updateRecentlyViewItems(ProductListingIdentifier productListingIdentifier) {
        if (!StringUtils.isNull(productListingIdentifier)) {
            String pidLidString = !StringUtils.isNullOrEmpty(productListingIdentifier.productId) ? productListingIdentifier.productId : "";
            // pid keeps the bare product id, so an older entry for the same product is found even
            // when its listing id differs.
            String pid = pidLidString;
            if (!StringUtils.isNullOrEmpty(productListingIdentifier.listingId))
                pidLidString = pidLidString + "/" + productListingIdentifier.listingId;
            if (!StringUtils.isNullOrEmpty(pidLidString)) {
                String recentlyViewedItems = AppPreferences.instance().getRecentlyViewItems();
                try {
                    if(recentlyViewedItems.contains(pid)) {
                        // Example: stored "A/1;B/2;" and a view of B with listing 3. The first "B"
                        // is at index 4, so the cut entry is "B/2;" and the string becomes "A/1;".
                        // Below, it then becomes "B/3;A/1;".
                        int firstOccur = recentlyViewedItems.indexOf(pid);
                        String substr = recentlyViewedItems.substring(firstOccur, recentlyViewedItems.length());
                        // If no ";" follows, indexOf gives -1, existingEntry is "" and the string is
                        // left unchanged.
                        String existingEntry = substr.substring(0,substr.indexOf(ITEM_SEPARATOR)+1);
                        // replace removes every occurrence of the cut text, not just the first.
                        recentlyViewedItems = recentlyViewedItems.replace(existingEntry,"");
                    }
                    if (!recentlyViewedItems.contains(pidLidString)) {
                        recentlyViewedItems = pidLidString + ITEM_SEPARATOR + recentlyViewedItems;
                        // The split count includes the new entry, and the trailing ";" yields no
                        // empty piece.
                        String[] itemsArray = recentlyViewedItems.split(ITEM_SEPARATOR);
                        if (itemsArray.length > MAX_RECENTLY_VIEW_LIMIT) {
                            // Removes the oldest entry together with its separator.
                            recentlyViewedItems = recentlyViewedItems.replace(itemsArray[itemsArray.length - 1] + ITEM_SEPARATOR, "");
                        }
                        // Saving is the last step, so an exception thrown earlier, which the catch
                        // below swallows, leaves the stored history unchanged.
                        AppPreferences.instance().edit().saveRecentlyViewItems(recentlyViewedItems).apply();
                    }
                }catch (Exception e){}
            }
        }
    }

    /**
     * Always replaces the wrapper's value with a fresh "You Recently Viewed" header, creating the
     * wrapper when it is null. Navigation data is set only when more than 3 pids are stored;
     * otherwise any existing navigationData is left as it was.
     */
    public static ValueWrapper<WidgetHeader> updateRecentlyViewTitle(ValueWrapper<WidgetHeader> widgetHeader, Map<String, String> headers) {
        ValueWrapper<WidgetHeader> valueWrapper = widgetHeader;

        if (valueWrapper == null) {
            valueWrapper = new ValueWrapper<WidgetHeader>();
        }

        Text titleText = new Text();
        titleText.text = "You Recently Viewed";
        titleText.type = "TitleValue";

        WidgetHeader header = new WidgetHeader();
        header.title = titleText;
        header.type = "HeaderValue";
        valueWrapper.value = header;

        // -1 disables the count limit, so all stored pids are read.
        ArrayList<String> items = getRecentlyViewItemsPids(-1);
        if (items.size() > RECENTLY_VIEW_THRESHOLD_COUNT) {

            NavigationData navigationData = new NavigationData();
            navigationData.header = "LOGIN_NOT_REQUIRED";
            navigationData.title = AppAction.productListView.toString();
            navigationData.subtitle = "BrowseHistoryWidget";
            Map<String, Object> pidsMap = new LinkedHashMap<>();
            // The extras carry every stored pid in newest-first order, and LinkedHashMap keeps
            // "pids" ahead of "title" when iterated.
            pidsMap.put("pids", items);
            pidsMap.put("title", "You Recently Viewed");
            navigationData.extras = pidsMap;
            navigationData.headers = headers;
            valueWrapper.navigationData = navigationData;
        }
        return valueWrapper;
    }

    /**
     * Takes the listing id from the tracking data and the product id from the response; without
     * tracking data nothing is recorded.
     */
    public static void updateRecentlyViewItems(PageContextResponse pageContextResponse) {
        if (pageContextResponse != null && pageContextResponse.getTrackingDataV2() != null) {
            String listingId = pageContextResponse.getTrackingDataV2().listingId;
            String productId = pageContextResponse.getProductId();
            updateRecentlyViewItems(new ProductListingIdentifier(productId, listingId));
        }
    }

}
