/*
 * Static helpers that the compound widgets share for message binding and tap tracking.
 * setTrackingTag stores a tracking map on a view under a fixed tag key, and sendTrackingFromTag
 * later reads that same key from the tapped view and forwards the value to the tracker only if it
 * is a Map.
 */
package app.widget.compound;

import android.view.View;

import com.flipkart.shopsy.customviews.formattedmessageview.FormattedMessageView;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.Map;

import app.analytics2.OmnitureTracker;

import app.catalog.ItemCollection;

class WidgetViewUtils {


    static void sendTrackingFromTag(View widget) {
        // resource id used as the key of the tracking map tag
        Object tag = widget.getTag(2131952298);
        if (tag instanceof Map) {
            Map<String, String> trackingMap = (Map<String, String>) tag;
            OmnitureTracker.sendOitV2WidgetTracking(trackingMap);
        }
    }

    static void bindFormattedMessage(FormattedMessageView msgView, ItemCollection item) {
        if (item != null) {
            msgView.bindData(item);
            msgView.setVisibility(View.VISIBLE);
        } else {
            msgView.setVisibility(View.GONE);
        }
    }

    static void setTrackingTag(View almostRootView, Map<String, String> trackingParams) {
        // A null view, or a null or empty map, leaves any tag already stored under the key
        // unchanged.
        if (almostRootView != null && !StringUtils.isNullOrEmpty(trackingParams)) {
            almostRootView.setTag(2131952298, trackingParams);
        }
    }
}
