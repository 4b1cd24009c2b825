/*
 * Static helpers shared by the widgets. One shows a formatted message view only when it has data;
 * the others store or send a string tracking map kept under a dedicated view tag key.
 */
package widgets;

import app.analytics2.OmnitureTracker;
import app.product.model.ProductContentData;

import android.view.View;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.formattedmessageview.FormattedMessageView;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.Map;

class WidgetViewHelper {
    static void bindFormattedMessage(FormattedMessageView view, ProductContentData contentData) {
        if (contentData != null) {
            view.bindData(contentData);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    static void trackView(View trackingDataView) {
        Object tagData = trackingDataView.getTag(R.id.oit_tracking_tag);
        // instanceof also rejects null, so a view that was never tagged sends nothing.
        if (tagData instanceof Map) {
            //noinspection unchecked
            OmnitureTracker.sendOitV2WidgetTracking((Map<String, String>) tagData);
        }
    }

    static void storeTrackingTag(View view, Map<String, String> trackingMap) {
        // Null or empty maps are skipped, so any earlier tag on the view stays in place.
        if (view != null && !StringUtils.isNullOrEmpty(trackingMap)) {
            view.setTag(R.id.oit_tracking_tag, trackingMap);
        }
    }
}
