/*
 * Sends page states and actions to Adobe Analytics and handles Adobe lifecycle collection for
 * activities. Before the SDK is marked ready, trackPage and trackEvent store copies of their data
 * in two buffers keyed by name. onActivityCreated sets the SDK context once, marks it ready and
 * flushes both buffers. Both tracking calls add the bucket id and data-centre events to the
 * caller's map first.
 */
package analytics;

import app.cart.model.FlagMap;

import android.app.Activity;
import android.text.TextUtils;

import app.host.RomeHost;

import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.utils.OmnitureUtils;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OmnitureTracker {

    /**
     * Keyed by page or event name, so a repeat of the same name before readiness overwrites the
     * earlier one; only the last copy is sent.
     */
    private final ConcurrentHashMap<String, Map<String, Object>> pageBuffer = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Map<String, Object>> actionBuffer = new ConcurrentHashMap<>();

    /**
     * Volatile so a ready flag set on one thread is seen by tracking calls on others.
     */
    private volatile boolean omnitureReady = false;

    private boolean isTrackingEnabled() {
        return OmnitureUtils.isOmnitureTrackingEnabled();
    }

    private Map<String, Object> addBucketId(Map<String, Object> map) {
        String bucketId = AppPreferences.instance().getOmnitureTrackingBucketId();
        if (!TextUtils.isEmpty(bucketId)) {
            // prop54 carries the stored bucket id; with no id the map is left unchanged.
            map.put("prop54", bucketId);
        }
        return map;
    }

    private void addDcParams(Map<String, Object> map) {
        String dcId = AppPreferences.instance().getHeliosDcId(new RomeHost().getDefaultHost());
        // Data-centre id "1" adds event496 and "2" adds event497; any other id adds nothing.
        if ("1".equals(dcId)) {
            map.put("event496", "1");
        } else if ("2".equals(dcId)) {
            map.put("event497", "1");
        }
    }

    public static void updateOmnitureTrackingInfo(FlagMap flagMap) {
        // A null flag map leaves the stored tracking info unchanged.
        if (flagMap != null) {
            AppPreferences.PreferenceEditor editor = AppPreferences.instance().edit();
            editor.saveOmnitureTrackingInfo(flagMap);
            editor.apply();
        }
    }

    public void onActivityCreated(Activity activity) {
        // With tracking disabled, nothing is buffered or sent; calls simply return.
        if (!isTrackingEnabled()) return;
        // The context is set only while the SDK is not yet ready, so later creations skip it.
        if (!omnitureReady) Config.setContext(activity.getApplicationContext());
        omnitureReady = true;

        if (!pageBuffer.isEmpty()) {
            // Sending and clearing under the same lock used for buffering keeps entries from being
            // added between the flush and the clear.
            synchronized (this) {
                for (Map.Entry<String, Map<String, Object>> e : pageBuffer.entrySet()) {
                    Analytics.trackState(e.getKey(), e.getValue());
                }
                pageBuffer.clear();
            }
        }
        if (!actionBuffer.isEmpty()) {
            synchronized (this) {
                for (Map.Entry<String, Map<String, Object>> e : actionBuffer.entrySet()) {
                    Analytics.trackAction(e.getKey(), e.getValue());
                }
                actionBuffer.clear();
            }
        }
    }

    public void onActivityPaused() {
        if (!isTrackingEnabled()) return;
        Config.pauseCollectingLifecycleData();
    }

    public void onActivityResumed(Activity activity) {
        if (!isTrackingEnabled()) return;
        // Also marks the SDK ready, so calls after a resume go straight to Analytics; the buffers
        // are flushed only in onActivityCreated.
        omnitureReady = true;
        Config.collectLifecycleData(activity, addBucketId(new HashMap<>()));
    }

    public void trackEvent(String eventName, Map<String, Object> map) {
        if (map == null || !isTrackingEnabled()) return;
        // Mutates the caller's map in place before it is sent or buffered.
        addBucketId(map);
        addDcParams(map);
        if (!omnitureReady) {
            synchronized (this) {
                // A copy is buffered so later changes to the caller's map do not alter the data
                // that is sent.
                actionBuffer.put(eventName, new HashMap<>(map));
            }
            return;
        }
        Analytics.trackAction(eventName, map);
    }

    public void trackPage(String pageName, Map<String, Object> map) {
        if (map == null || !isTrackingEnabled()) return;
        addBucketId(map);
        addDcParams(map);
        if (!omnitureReady) {
            synchronized (this) {
                pageBuffer.put(pageName, new HashMap<>(map));
            }
            return;
        }
        Analytics.trackState(pageName, map);
    }
}
