/*
 * A LinearLayout viewability tracker that turns ended viewability periods into PLA ad analytics
 * events. Every constructor calls initTracking, which registers an internal listener and takes the
 * batch manager from the application. When a tracking config is present, initTracking also applies
 * the config's thresholds and locks them. Reporting does nothing until enablePlaTracking stores
 * the ad unit and page context. After that, each ended period is serialized as an AdViewEvent, and
 * sendAdViewInteractionEvent builds an AdViewInteractionEvent from the current on-screen area;
 * both are queued in the batch manager under the PLA ads tag.
 */
package com.flipkart.shopsy.viewtracking;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.log.Logger2;
import com.flipkart.shopsy.gson.SerializerProvider;
import com.flipkart.shopsy.analytics.AnalyticsBatchManager;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.viewabilitytracker.ViewabilityEvent;
import com.flipkart.viewabilitytracker.ViewabilityListener;
import com.flipkart.viewabilitytracker.views.LinearLayoutViewTracker;
import com.evtelin.pla.models.adunit.BrowseAdUnit;
import com.evtelin.pla.models.events.AdViewEvent;
import com.evtelin.pla.models.events.AdViewInteractionEvent;
import com.evtelin.pla.models.events.InteractionEvent;
import tracking.ViewabilityConfig;
import com.flipkart.viewabilitytracker.ViewabilityUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InterceptorLinearLayout extends LinearLayoutViewTracker {
    private ViewabilityListener viewabilityListener;
    /**
     * Null until enablePlaTracking is called. Both reporting methods check it and send nothing
     * while it is null.
     */
    private BrowseAdUnit adUnit;
    private InteractionEvent.PageView pageView;
    private InteractionEvent.AdUnit adUnitInfo;
    private AnalyticsBatchManager batchManager;

    public InterceptorLinearLayout(Context context) {
        super(context);
        initTracking();
    }

    public InterceptorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTracking();
    }

    public InterceptorLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTracking();
    }

    public InterceptorLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initTracking();
    }

    /**
     * Serializes the payload with the app's serializer, then parses the resulting string into a
     * JSONObject. Returns null when that string cannot be parsed as a JSON object.
     */
    private JSONObject serializeToJson(Object payload) {
        try {
            String json = SerializerProvider.getSerializer(getContext()).serialize(payload);
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    private void initTracking() {
        // Of the four callbacks, only viewAbilityEnded produces an event; viewAbilityStarted only
        // logs, and the other two do nothing.
        viewabilityListener = new ViewabilityListener() {
            @Override
            public void viewAbilityEnded(View view, ViewabilityEvent viewabilityEvent) {
                Logger2.debug(">>Tracking", "view ended");
                reportViewEvent(viewabilityEvent);
            }

            @Override
            public void viewAbilityStarted(View view) {
                Logger2.debug(">>Tracking", "view started");
            }

            @Override
            public void viewStarted(View view) {
            }

            @Override
            public void viewEnded(View view) {
            }
        };
        // Requires the application context to be a FlipkartApplication; with any other Application
        // class, this cast throws during construction.
        batchManager = ((FlipkartApplication) getContext().getApplicationContext()).getBatchManagerHelper();


        addViewAbilityListener(viewabilityListener);

        // With no config, the tracker keeps its own thresholds and the viewability definition is
        // not locked.
        ViewabilityConfig viewabilityConfig = FlipkartApplication.getConfigManager().getTrackingConfig();
        if (viewabilityConfig != null) {
            setMinViewDuration(viewabilityConfig.getMinViewVisibleTime());
            setMinViewPercentage(viewabilityConfig.getMinViewVisiblePercentage());
            // Locking comes after both setters, so the config values are the ones in place when
            // the definition is locked.
            lockViewabilityDefinition(true);
        }

    }

    void reportViewEvent(ViewabilityEvent viewabilityEvent) {
        if (adUnit != null) {
            // End of the visible period, computed as start plus duration: startTime 1000 and
            // durationMillis 1500 give "2500". Both the start and the end are sent as strings.
            String visibleTime = String.valueOf(viewabilityEvent.startTime + viewabilityEvent.durationMillis);
            // The max visible percentage is cast to long, which truncates it, so 72.9 is sent as
            // 72.
            JSONObject payload = serializeToJson(new AdViewEvent(adUnit.getResponseId(),
                    adUnit.getListingId(),
                    adUnit.getBannerId(),
                    adUnit.getImpressionId(),
                    pageView,
                    adUnitInfo,
                    String.valueOf(viewabilityEvent.startTime),
                    visibleTime,
                    viewabilityEvent.durationMillis,
                    (long) viewabilityEvent.maxVisiblePercentage,
                    adUnit.getMarketplaceId()
            ));
            batchManager.addToBatchManager(AnalyticsBatchManager.plaAdsTag, payload);
        }
    }

    public void enablePlaTracking(
            BrowseAdUnit adUnit,
            InteractionEvent.PageView pageView,
            InteractionEvent.AdUnit adUnitInfo
    ) {
        // The three values are kept as given and read by both reporting methods; calling this
        // again replaces the context used for later events.
        this.adUnit = adUnit;
        this.pageView = pageView;
        this.adUnitInfo = adUnitInfo;
    }

    public void disablePlaTracking() {
    }

    public void sendAdViewInteractionEvent(AdViewInteractionEvent.Widget widget, AdViewInteractionEvent.Activity activity) {
        if (adUnit != null) {
            Rect rect = new Rect();
            // getGlobalVisibleRect returns false when no part of the view is visible, and then no
            // interaction event is sent. Otherwise, rect holds the visible area in screen
            // coordinates.
            boolean isVisiblePreCache = getGlobalVisibleRect(rect);
            if (isVisiblePreCache) {
                // The percentage is derived from the full width and height and the visible rect,
                // then truncated to an int, so 64.8 becomes 64.
                int visiblePercentage = (int) ViewabilityUtils.computeVisiblePercentage(getWidth(), getHeight(), rect);
                JSONObject payload = serializeToJson(new AdViewInteractionEvent(
                        adUnit.getResponseId(),
                        adUnit.getListingId(),
                        adUnit.getBannerId(),
                        adUnit.getImpressionId(),
                        pageView,
                        adUnitInfo,
                        activity,
                        widget,
                        visiblePercentage,
                        adUnit.getMarketplaceId()
                ));
                batchManager.addToBatchManager(AnalyticsBatchManager.plaAdsTag, payload);
            }
        }
    }
}
