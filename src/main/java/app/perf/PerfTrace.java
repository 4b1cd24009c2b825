/*
 * Collects attributes for one timed performance event and sends it to NewRelic as an "AppPerf"
 * custom event. startTrace sets the trace name only when NewRelic is enabled in config. Every put
 * call and stopTrace do nothing while that name is null, so a disabled trace costs little. Call
 * startTrace first, add attributes, then call stopTrace to attach the duration and record the
 * event.
 */
package app.perf;

import android.text.TextUtils;

import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.AbExperimentUtils;
import com.newrelic.agent.android.NewRelic;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class PerfTrace {

    private String traceName;
    private PageLoadEvent.TraceTimer durationTracker;
    private boolean abDataEnabled = true;
    private final Map<String, Object> attributes = new HashMap<>();
    /**
     * Static and filled at most once per process, so the experiment list is captured on first use
     * and shared by later traces.
     */
    private static String abIdList = null;

    public PerfTrace() {
        loadAbIdList();
    }

    public PerfTrace(boolean abDataEnabled) {
        this.abDataEnabled = abDataEnabled;
        if (abDataEnabled)
            loadAbIdList();
    }

    private void loadAbIdList() {
        if (abIdList == null) {
            abIdList = AbExperimentUtils.getAbIdList().toString();
        }
    }

    /**
     * Empty or null values become "", and values longer than 100 characters keep only their first
     * 100.
     */
    private String truncateValue(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        } else if (s.length() > 100) {
            return s.substring(0, 100);
        } else {
            return s;
        }
    }


    public static void putMetricsFromResponseBody(PerfTrace perfTrace, ResponseBody rb) {
        if (rb == null) return;

        // OkHttp reports -1 for an unknown length, so only a known positive length is recorded.
        if (rb.contentLength() > 0) {
            perfTrace.putMetric("contentLength", rb.contentLength());
        }
    }


    public Object getMetric(String key) {
        // Returns Integer 0, not null, when no trace is active.
        return traceName != null ? attributes.get(key) : 0;
    }

    public void putAttribute(String key, int value) {
        if (traceName != null) {
            attributes.put(key, String.valueOf(value));
        }
    }

    public void putMetric(String key, long value) {
        if (traceName != null) {
            attributes.put(key, value);
        }
    }


    public void startTrace(String traceName) {
        if (FlipkartApplication.getConfigManager() != null && FlipkartApplication.getConfigManager().isNewRelicEnabled()) {
            this.traceName = traceName;
            this.durationTracker = new PageLoadEvent.TraceTimer("duration");
            durationTracker.startTrace();
        }
        // These calls come after the enable check, so they are silently dropped when NewRelic is
        // disabled.
        putAttribute("dcId", FlipkartApplication.getDCID());
        if (abDataEnabled)
            putAttribute("abDataId", abIdList);
    }

    public void stopTrace() {
        if (traceName != null) {
            if (durationTracker != null) {
                durationTracker.stopTrace();
                // The elapsed time is stored under the timer's own name, "duration".
                attributes.put(durationTracker.getName(), durationTracker.getDuration());
            }

            NewRelic.recordCustomEvent("AppPerf", traceName, attributes);
            // Clearing the timer means a repeated stop skips the duration step.
            durationTracker = null;
        }
    }

    public void putAttribute(String key, String value) {
        if (traceName != null) {
            attributes.put(key, truncateValue(value));
        }
    }


}
