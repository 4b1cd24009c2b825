/*
 * Gives typed read and write access to one map of tracking values keyed by fixed string names.
 * Getters return the raw string stored under their key, or null when the key is absent or no map
 * was given; getPosition is the only one that converts, to int. Setters write into the same map
 * object the constructor received, so the caller's map changes too. getTrackingParamKeys
 * separately exposes one shared list of key names.
 */
package com.flipkart.shopsy.utils;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.log.Logger2;
import com.flipkart.mapi.model.discovery.Analytics;

public class TrackingParams {
    /**
     * Built lazily on the first call and then reused by every caller. Arrays.asList returns a
     * fixed-size list, so adding or removing keys through it throws.
     */
    private static List<String> trackingParamKeys;
    /**
     * Stored by reference and not copied. It may be null, and every getter treats that as no
     * value.
     */
    private Map<String, String> params;

    public TrackingParams(Map<String, String> params) {
        this.params = params;
    }

    public static List<String> getTrackingParamKeys() {
        if (trackingParamKeys == null) {
            trackingParamKeys = Arrays.asList("impressionId", "prop47", "ocmpid",
                    "notificationId", "affid", "disp",
                    "omnitureData", "cmpid",
                    "semcmpid", "icmpid", "widgetType",
                    "contentId",
                    "otracker", "otracker1", "offer", "referrer", "pageType",
                    "channelId", "moduleId", "module_position",
                    "position", "trackingId", "contentType",
                    "findingMethod", "announcement", "dgPageName",
                    "dgPageType", "parentType",
                    "ef_id", "title_primary", "hasBundleOffer",
                    "useBaseImpression", "widgetKey", "parentRequestId",
                    "requestId", "totalOosCount", "groceryItemCount",
                    "fkItemCount", "uniqueItemCount",
                    "totalCartPrice", "widgetTrackingDetails",
                    "orderId", "levelKey", "sProduct",
                    "comboProductCount", "comboDisplayPrice",
                    "offerdetails", "d2rdetails");
        }
        return trackingParamKeys;
    }

    public String getAFFId() {
        if (params != null)
            return params.get("affid");
        return null;
    }

    public String getAnnouncement() {
        if (params != null)
            return params.get("announcement");
        return null;
    }

    /**
     * Reads the 'cmpid' entry.
     */
    public String getCPMId() {
        if (params != null)
            return params.get("cmpid");
        return null;
    }

    public String getChannelId() {
        if (params != null)
            return params.get("channelId");
        return null;
    }

    public String getContentId() {
        if (params != null)
            return params.get("contentId");
        return null;
    }

    public String getContentType() {
        if (params != null)
            return params.get("contentType");
        return null;
    }

    public String getD2rDetails() {
        if (params != null)
            return params.get("d2rdetails");
        return null;
    }

    public String getDGPageName() {
        if (params != null)
            return params.get("dgPageName");
        return null;
    }

    public String getDGPageType() {
        if (params != null)
            return params.get("dgPageType");
        return null;
    }

    /**
     * Reads 'dccValue', a key that is not in getTrackingParamKeys.
     */
    public String getDccValue() {
        if (params != null)
            return params.get("dccValue");
        return null;
    }

    public String getDisp() {
        if (params != null)
            return params.get("disp");
        return null;
    }

    public String getEfId() {
        if (params != null)
            return params.get("ef_id");
        return null;
    }

    public String getFindingMethod() {
        if (params != null)
            return params.get("findingMethod");
        return null;
    }

    public String getFkItemCount() {
        if (params != null)
            return params.get("fkItemCount");
        return null;
    }

    public String getGroceryItemCount() {
        if (params != null)
            return params.get("groceryItemCount");
        return null;
    }

    public String getHasBundleOffer() {
        if (params != null)
            return params.get("hasBundleOffer");
        return null;
    }

    /**
     * Reads 'icmpid', which is a separate key from the 'cmpid', 'ocmpid' and 'semcmpid' entries
     * read by the other getters.
     */
    public String getICMPId() {
        if (params != null) {
            return params.get("icmpid");
        }
        return null;
    }

    public String getImpressionId() {
        if (params != null)
            return params.get("impressionId");
        return null;
    }

    /**
     * Reads the 'levelKey' entry.
     */
    public String getLevelType() {
        if (params != null)
            return params.get("levelKey");
        return null;
    }

    public String getModuleId() {
        if (params != null) {
            return params.get("moduleId");
        }
        return null;
    }

    public String getModulePosition() {
        if (params != null)
            return params.get("module_position");
        return null;
    }

    public String getNotificationId() {
        if (params != null) {
            return params.get("notificationId");
        }
        return null;
    }

    /**
     * Reads the 'totalOosCount' entry.
     */
    public String getOOSItemCount() {
        if (params != null)
            return params.get("totalOosCount");
        return null;
    }

    public String getOTracker() {
        if (params != null)
            return params.get("otracker");
        return null;
    }

    /**
     * 'otracker1' is a separate key from 'otracker', and setOtracker writes only the latter.
     */
    public String getOTracker1() {
        if (params != null)
            return params.get("otracker1");
        return null;
    }

    public String getOcmpid() {
        if (params != null) {
            return params.get("ocmpid");
        }
        return null;
    }

    public String getOffer() {
        if (params != null)
            return params.get("offer");
        return null;
    }

    public String getOfferDetails() {
        if (params != null)
            return params.get("offerdetails");
        return null;
    }

    public String getOmnitureData() {
        if (params != null)
            return params.get("omnitureData");
        return null;
    }

    public String getPageType() {
        if (params != null)
            return params.get("pageType");
        return null;
    }

    public String getParentRequestId() {
        if (params != null)
            return params.get("parentRequestId");
        return null;
    }

    public String getParentType() {
        if (params != null)
            return params.get("parentType");
        return null;
    }

    /**
     * A missing, empty or non-numeric value gives 0. For example, '3' gives 3, while '3a' logs the
     * NumberFormatException and gives 0, so such a value reads the same as a stored 0.
     */
    public int getPosition() {
        int position = 0;
        String positionString = null;
        if (params != null) {
            positionString = params.get("position");
        }
        if (!TextUtils.isEmpty(positionString)) {
            try {
                position = Integer.parseInt(positionString);
            } catch (NumberFormatException e) {
                Logger2.printStackTrace(e);
            }
        }
        return position;
    }

    public String getProp47() {
        if (params != null)
            return params.get("prop47");
        return null;
    }

    public String getReferrer() {
        if (params != null)
            return params.get("referrer");
        return null;
    }

    public String getRequestId() {
        if (params != null)
            return params.get("requestId");
        return null;
    }

    /**
     * Reads 'sProduct', with a capital P.
     */
    public String getSProductValue() {
        if (params != null)
            return params.get("sProduct");
        return null;
    }

    public String getSemCMPId() {
        if (params != null) {
            return params.get("semcmpid");
        }
        return null;
    }

    /**
     * 'start_url' here and 'suggestionId' below are read by getters but are not in
     * getTrackingParamKeys.
     */
    public String getStartUrl() {
        if (params != null)
            return params.get("start_url");
        return null;
    }

    public String getSuggestionId() {
        if (params != null)
            return params.get("suggestionId");
        return null;
    }

    public String getTitlePrimary() {
        if (params != null)
            return params.get("title_primary");
        return null;
    }

    public String getTotalCartPrice() {
        if (params != null)
            return params.get("totalCartPrice");
        return null;
    }

    public String getTrackingId() {
        if (params != null)
            return params.get("trackingId");
        return null;
    }

    public String getUniqueItemCount() {
        if (params != null)
            return params.get("uniqueItemCount");
        return null;
    }

    public String getUseBaseImpression() {
        if (params != null)
            return params.get("useBaseImpression");
        return null;
    }

    /**
     * The getVar getters read plain keys without any prefix: comboDisplayPrice, comboProductCount,
     * orderId and widgetTrackingDetails.
     */
    public String getVarComboDisplayPricePrice() {
        if (params != null)
            return params.get("comboDisplayPrice");
        return null;
    }

    public String getVarComboProductCount() {
        if (params != null)
            return params.get("comboProductCount");
        return null;
    }

    public String getVarOitOrderId() {
        if (params != null)
            return params.get("orderId");
        return null;
    }

    public String getVarWidgetTrackingDetails() {
        if (params != null)
            return params.get("widgetTrackingDetails");
        return null;
    }

    public String getWidgetKey() {
        if (params != null)
            return params.get("widgetKey");
        return null;
    }

    public String getWidgetType() {
        if (params != null)
            return params.get("widgetType");
        return null;
    }

    /**
     * The setters need the constructor to have been given a map. Each value lands in that same map
     * object, where every other holder of it sees the change.
     */
    public void setContentType(String value) {
        params.put("contentType", value);
    }

    public void setFindingMethod(String value) {
        params.put("findingMethod", value);
    }

    public void setImpressionId(String impressionId) {
        params.put("impressionId", impressionId);
    }

    public void setModuleId(String moduleId) {
        params.put("moduleId", moduleId);
    }

    /**
     * Stores value.toString() under 'omnitureData', which getOmnitureData reads back as a String.
     * The value must be non-null.
     */
    public void setOmnitureDataValue(Analytics value) {
        params.put("omnitureData", value.toString());
    }

    public void setOtracker(String otracker) {
        params.put("otracker", otracker);
    }

    public void setPageType(String value) {
        params.put("pageType", value);
    }

    /**
     * Stored as decimal text, so 7 becomes '7', which getPosition parses back to 7.
     */
    public void setPosition(int pos) {
        params.put("position", String.valueOf(pos));
    }

    public void setWidgetType(String value) {
        params.put("widgetType", value);
    }

}
