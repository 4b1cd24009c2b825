/*
 * Passes a click on to onDebouncedClick only when more than the configured interval has passed
 * since the previous click on the same view. Last click times are kept per view in a weak map.
 */
package com.flipkart.shopsy.voice.view;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Abstract implementation of View.OnClickListener that debounces consecutive click events using the given interval
 * as the threshold.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    private final long debounceIntervalMs;
    private Map<View, Long> lastClickTimes;

    public DebouncedClickListener(long debounceIntervalMs) {
        this.debounceIntervalMs = debounceIntervalMs;
        this.lastClickTimes = new WeakHashMap<>();
    }

    @Override
    public void onClick(View v) {
        Long lastClickTime = lastClickTimes.get(v);
        long currentTime = SystemClock.uptimeMillis();
        // The time is stored even for dropped clicks, so steady fast tapping keeps being
        // suppressed. With 500 ms, taps at 0, 300 and 600 ms fire only at 0, since each gap is
        // 300.
        lastClickTimes.put(v, currentTime);
        if (lastClickTime == null || Math.abs(currentTime - lastClickTime) > debounceIntervalMs) {
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);
}
