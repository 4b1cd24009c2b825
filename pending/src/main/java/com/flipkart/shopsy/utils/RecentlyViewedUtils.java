/*
 * Keeps the recently viewed product list as one semicolon-separated preference string, newest
 * first, where each entry is a product id optionally followed by "/" and a listing id.
 * updateRecentlyViewItems rewrites that string, moving a re-viewed product to the front and
 * capping it at RECENTLY_VIEW_ITEM_LIMIT entries. The getters read it back through splitItems as
 * identifiers, raw entries or bare product ids. updateRecentlyViewTitle builds the "You Recently
 * Viewed" widget header from the same stored ids.
 */
package com.flipkart.shopsy.utils;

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

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import container.WidgetData;
import app.model4.Text;
import app.model4.WidgetHeader;

public class RecentlyViewedUtils {

    public static String getParentImpressionId(){
        // Produces a fresh impression id with the suffix ".browsehistory", since the enum name
        // BrowseHistory is lower-cased.
        return DGEventsController.generateImpressionId() + "." + FindingMethodType.BrowseHistory.name().toLowerCase();
    }

    /**
     * Trailing empty strings are dropped, so the trailing ";" written by updateRecentlyViewItems
     * yields no empty entry. A positive limit keeps only the first limit entries: "a;b;c" with
     * limit 2 gives "a" and "b".
     */
    private static String[] splitItems(String items, int limit) {
        String[] array = items.split(";");
        return limit > 0 && array.length > limit ? Arrays.copyOf(array, limit) : array;
    }

    /**
     * A limit of zero or less returns every stored entry. Each entry splits on "/": "p1/l1" gives
     * product p1 with listing l1, while "p2" gives p2 with an empty listing id rather than null.
     */
    public static ArrayList<ProductListingIdentifier> getRecentlyViewItemPidLidIdentifierList(int limit) {
        ArrayList<ProductListingIdentifier> productListingIdList = new ArrayList<ProductListingIdentifier>();
        String items = AppPreferences.instance().getRecentlyViewItems();
        if (!StringUtils.isNullOrEmpty(items)) {
            //pid14732354274839/lid1;pid1347348349483;pid25849283
            //latest added item will be on top.
            String[] array = splitItems(items, limit);

            for(String s:array){
                String[] individualItemArr = s.split("/");
                if(individualItemArr.length >1) { // pid and lid
                    productListingIdList.add(new ProductListingIdentifier(individualItemArr[0],individualItemArr[1]));
                }else{ // only pid
                    productListingIdList.add(new ProductListingIdentifier(individualItemArr[0],""));
                }

            }
        }
        return productListingIdList;
    }

    /**
     * Returns the stored entries newest first without parsing them, so an entry that has a listing
     * keeps its "/listing" part.
     */
    public static ArrayList<String> getRecentlyViewItems(int limit) {
        ArrayList<String> arrayList = new ArrayList<String>();
        String items = AppPreferences.instance().getRecentlyViewItems();
        if (!StringUtils.isNullOrEmpty(items)) {
            //pid14732354274839;pid1347348349483;pid25849283
            //latest added item will be on top.
            String[] array = splitItems(items, limit);

            for (String s : array) {
                if (s.endsWith("/")) {
                    s = s.substring(0, s.indexOf("/") - 1);
                }
                arrayList.add(s);
            }
        }
        return arrayList;
    }

    /**
     * Keeps only the part before the first "/", so "p1/l1;p2;" gives p1 and p2.
     * updateRecentlyViewTitle calls this with -1 to get every stored id.
     */
    public static ArrayList<String> getRecentlyViewItemsPids(int limit) {
        ArrayList<String> arrayList = new ArrayList<String>();
        String items = AppPreferences.instance().getRecentlyViewItems();
        if (!StringUtils.isNullOrEmpty(items)) {
            //pid14732354274839;pid1347348349483;pid25849283
            //latest added item will be on top.
            String[] array = splitItems(items, limit);

            for(String s:array){
                String[] individualItemArr = s.split("/");
                if(individualItemArr.length >0) {
                    arrayList.add(individualItemArr[0]);
                }
        }
        }
        return arrayList;
    }

    /**
     * Moves the viewed product to the front of the stored list. A null identifier, or one with
     * neither a product id nor a listing id, leaves storage unchanged. Any exception while editing
     * the string is swallowed, so a failed update keeps the old list.
     */
    public static void updateRecentlyViewItems(ProductListingIdentifier identifier){

        String newItemPidLidString = "";

        if(StringUtils.isNull(identifier)){
            return;
        }

        if (!StringUtils.isNullOrEmpty(identifier.productId)) {
            newItemPidLidString = identifier.productId;
        }
        // The product id alone is used to find an older entry, so a product seen earlier under
        // another listing is still found and replaced.
        String newItemPidString = newItemPidLidString;
        if (!StringUtils.isNullOrEmpty(identifier.listingId)) {
            newItemPidLidString = newItemPidLidString +"/"+identifier.listingId;
        }

        if(StringUtils.isNullOrEmpty(newItemPidLidString)){
            return;
        }

        String items = AppPreferences.instance().getRecentlyViewItems();
        try {
            // Deletes the old entry from its first match through its trailing ";". For items
            // "p1/l1;p2;" and product p2, index is 6, endindex is 6 + 2 + 1 = 9, and "p2;" is
            // removed, leaving "p1/l1;".
            if (items.contains(newItemPidString)) {
                int index = items.indexOf(newItemPidString);
                String str = items.substring(index, items.length());

                // remove current element
                int endindex = index + str.indexOf(";") + 1;
                String replaceable = items.substring(index, endindex);
                // replace removes every occurrence of the matched text, not only the one at index.
                items = items.replace(replaceable, "");
            }
            // Prepending keeps the newest item first and leaves the stored string ending in ";":
            // adding p2 to "p1/l1;" stores "p2;p1/l1;".
            if (!items.contains(newItemPidLidString)) {
                newItemPidLidString = newItemPidLidString + ";" + items;
                String[] array = newItemPidLidString.split(";");
                // One entry is dropped per update: a 21-entry result loses its last, oldest entry
                // together with its ";", and since each update adds at most one entry, a list of
                // 20 stays at 20.
                if (array.length > RECENTLY_VIEW_ITEM_LIMIT) {
                    newItemPidLidString = newItemPidLidString.replace(array[array.length-1]+";","");
                }
                AppPreferences.instance().edit().saveRecentlyViewItems(newItemPidLidString).apply();
            }
        }catch (Exception e){
        }
    }

    /**
     * Replaces the header with the "You Recently Viewed" title, creating the WidgetData when null.
     * A view-all action that opens a product list of every stored pid is attached only when more
     * than three pids are stored; otherwise any existing action is left as it was.
     */
    public static WidgetData<WidgetHeader> updateRecentlyViewTitle(WidgetData<WidgetHeader> action, Map<String, String> trackingParams){
        if (action == null) {
            action = new WidgetData<>();
        }
        Text text = new Text();
        text.value = "You Recently Viewed";
        text.type ="TitleValue";
        WidgetHeader widgetHeader= new WidgetHeader();
        widgetHeader.title = text;
        widgetHeader.type = "HeaderValue";
        action.header=widgetHeader;

        ArrayList<String> pids = getRecentlyViewItemsPids(-1);
        if(pids.size() > 3) {
            RenderableAction appAction = new RenderableAction();
            appAction.loginRequirement = "LOGIN_NOT_REQUIRED";
            appAction.type = AppAction.productListView.toString();
            appAction.widgetName = "BrowseHistoryWidget";
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("pids", pids);
            params.put("title", "You Recently Viewed");
            appAction.params = params;
            appAction.trackingParams = trackingParams;
            action.action = appAction;
        }
        return action;
    }

    /**
     * Records a product page from its page context, taking the listing id from tracking data;
     * nothing is recorded when the response or its tracking data is null.
     */
    @SuppressWarnings("unused")
    public static void updateRecentlyViewItems(PageContextResponse pageContextResponse) {

        if(pageContextResponse != null && pageContextResponse.getTrackingDataV2() != null){
            String listingId = pageContextResponse.getTrackingDataV2().listingId;
            String pid = pageContextResponse.getProductId();
            updateRecentlyViewItems(new ProductListingIdentifier(pid, listingId));
        }
    }

    /**
     * Maximum number of entries updateRecentlyViewItems keeps in the stored list.
     */
    private static final int RECENTLY_VIEW_ITEM_LIMIT = 20;
}
