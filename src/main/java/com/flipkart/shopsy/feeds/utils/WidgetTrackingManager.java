/*
 * Turns viewability callbacks and explicit calls into discovery analytics events for a feed widget
 * and its content items. setTrackingInfo tags an item view with a tracking config and with this
 * manager as its listener. When viewability ends, the config's enabled flag chooses between a
 * content impression and a widget impression. Click and engagement events are built from an item's
 * tracking map. All events pass through ingestEvent, which needs setContextManager and
 * setNavigationStateHolder to have been called first; otherwise the event is dropped and logged.
 * The caller supplies trackedImpressions, so whether an impression is new depends on whoever else
 * holds that set.
 */
package com.flipkart.shopsy.feeds.utils;

import android.text.TextUtils;
import android.view.View;

import app.log.Logger2;
import app.model.order.Wrapper;
import wrapper.ValueWrapper;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.ContextManager;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.NavigationContext;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentClick;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentEngagement;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentImpression;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryWidgetImpression;
import com.flipkart.shopsy.datagovernance.events.discovery.EngagementMeta;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.utils.TrackingParams;
import com.flipkart.shopsy.viewtracking.ViewTrackingConfig;
import com.flipkart.viewabilitytracker.ViewabilityEvent;
import com.flipkart.viewabilitytracker.ViewabilityListener;
import com.flipkart.viewabilitytracker.views.ViewabilityTrackable;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class WidgetTrackingManager implements ViewabilityListener {

    private final WidgetPageInfo widgetPageInfo;
    /**
     * Holds the parent impression id given to the constructor and is used as the key when building
     * each ImpressionInfo.
     */
    private final String widgetDataKey;

    private ImpressionInfo widgetImpressionInfo;
    private ContextManager contextManager;
    private Set<ImpressionInfo> trackedImpressions;
    private NavigationStateHolder navigationStateHolder;
    /**
     * Stays null until the first viewStarted and is then fixed, so events fired before that carry
     * a null session id.
     */
    private Integer impressionSessionId;

    public WidgetTrackingManager(WidgetPageInfo widgetPageInfo, String parentImpressionId, ImpressionInfo widgetImpressionId, Set<ImpressionInfo> trackedImpressions) {
        this.widgetPageInfo = widgetPageInfo;
        this.widgetDataKey = parentImpressionId;
        this.widgetImpressionInfo = widgetImpressionId;
        this.trackedImpressions = trackedImpressions;
    }

    private ImpressionInfo createImpressionInfo(ValueWrapper<?> container) {
        TrackingParams data = new TrackingParams(container.tracking);
        return ImpressionInfo.instantiate(data, widgetDataKey);
    }

    /**
     * Depends on the equality of ImpressionInfo, since the lookup is made in a Set.
     */
    private boolean isNewImpression(ImpressionInfo impressionInfo) {
        return !trackedImpressions.contains(impressionInfo);
    }

    private void fireEngagementEvent(ImpressionInfo impressionInfo, int position, String contentType, int interactionType, EngagementMeta meta) {
        DiscoveryContentEngagement event = new DiscoveryContentEngagement(position, impressionInfo,
                widgetPageInfo.getTabImpressionId(), widgetImpressionInfo, contentType, impressionSessionId, interactionType, meta);
        ingestEvent(event);
    }

    public void fireDCCEvent(ValueWrapper<?> container) {
        ImpressionInfo impressionInfo = createImpressionInfo(container);
        TrackingParams trackingParams = new TrackingParams(container.tracking);
        // Position and content type are read from the item's own tracking map.
        DiscoveryContentClick event = new DiscoveryContentClick(trackingParams.getPosition(), impressionInfo, trackingParams.getContentType(), widgetImpressionInfo, widgetPageInfo.getTabImpressionId());
        ingestEvent(event);
    }

    public void fireDceEvent(ValueWrapper<Wrapper> container, int interactionType, EngagementMeta meta) {
        ImpressionInfo impressionInfo = createImpressionInfo(container);
        TrackingParams trackingParams = new TrackingParams(container.tracking);
        fireEngagementEvent(impressionInfo, trackingParams.getPosition(), trackingParams.getContentType(), interactionType, meta);
    }

    /*
        To track content impressions for a feed story of a widget;
        returns true when the impression is seen for the first time
    * */
    private boolean fireContentImpression(TrackingParams trackingParams, ViewabilityEvent event, View view) {
        // The local impression id is read from a view tag and is null when that tag was never set.
        Integer localImpressionId = (Integer) view.getTag(R.id.ocular_poll_id);
        ImpressionInfo impressionInfo = ImpressionInfo.instantiate(trackingParams, widgetDataKey);
        // isNewImpression is evaluated before the add below, so the first event for an item
        // reports new and later ones do not.
        DiscoveryContentImpression contentImpressionEvent = new DiscoveryContentImpression(
                trackingParams.getPosition(), impressionInfo, trackingParams.getContentType(), widgetImpressionInfo,
                event.startTime, (long) event.maxVisiblePercentage, isNewImpression(impressionInfo),
                impressionSessionId, localImpressionId, widgetPageInfo.getTabImpressionId());

        ingestEvent(contentImpressionEvent);

        // Returns true only the first time; viewAbilityEnded does not use the result.
        if (!trackedImpressions.contains(impressionInfo)) {
            trackedImpressions.add(impressionInfo);
            return true;
        } else {
            return false;
        }
    }

    private void fireWidgetImpression(ViewabilityEvent event) {
        // Fires only when the impression id is non-empty, and reports a 1-based position, so
        // widget position 0 is sent as 1. The widget impression is never added to
        // trackedImpressions here.
        if (widgetImpressionInfo != null && !TextUtils.isEmpty(widgetImpressionInfo.impressionId))
            ingestEvent(new DiscoveryWidgetImpression(widgetPageInfo.getWidgetPosition() + 1, widgetImpressionInfo,
                    widgetPageInfo.getWidgetDataKey(), event.startTime, (long) event.maxVisiblePercentage,
                    isNewImpression(widgetImpressionInfo), widgetPageInfo.getTabImpressionId()));
    }

    public ImpressionInfo getWidgetImpressionId() {
        return widgetImpressionInfo;
    }

    protected void ingestEvent(DGEvent event) {
        if (contextManager != null && navigationStateHolder != null) {
            contextManager.ingestEvent(event);

            // The event is ingested before the navigation-context comparison, so it is already
            // recorded when page events are sent.
            GlobalContextInfo navigationState = navigationStateHolder.getNavigationState();
            NavigationContext prevNavigationContext = contextManager.getNavigationContext();

            // Flush page events once the user has navigated away from the context they were recorded in
            if (navigationState != null && prevNavigationContext != null
                    && !prevNavigationContext.equals(navigationState.getCurrentNavigationContext()))
                contextManager.sendPageEventsToBatch();

        } else {
            Logger2.error("WidgetFDPAnalyticsManager", " Dropped FDP event contextManager:"
                    + contextManager + "navigationStateHolder" + navigationStateHolder);
        }
    }

    public void setContextManager(ContextManager contextManager) {
        this.contextManager = contextManager;
    }

    public void setNavigationStateHolder(NavigationStateHolder navigationStateHolder) {
        this.navigationStateHolder = navigationStateHolder;
    }

    /**
     * Only ViewabilityTrackable items are tracked. isContentTracking decides between content and widget
     * impressions when viewability ends.
     */
    public void setTrackingInfo(Map<String, String> trackingData, View itemView, boolean isContentTracking) {
        if (itemView instanceof ViewabilityTrackable && trackingData != null) {
            TrackingParams settings = new TrackingParams(trackingData);
            ViewTrackingConfig config = new ViewTrackingConfig(isContentTracking, settings.getPosition(), widgetPageInfo.getWidgetDataKey(), settings);
            itemView.setTag(R.id.viewability_tracking_config, config);
            itemView.setTag(R.id.viewability_listener, this);
        }
    }

    /**
     * Replaces the widget impression used by every later event, including events for content
     * already on screen.
     */
    public void setWidgetImpressionId(ImpressionInfo widgetImpressionInfo) {
        this.widgetImpressionInfo = widgetImpressionInfo;
    }

    @Override
    public void viewAbilityEnded(View view, ViewabilityEvent viewabilityEvent) {
        ViewTrackingConfig config = (ViewTrackingConfig) view.getTag(R.id.viewability_tracking_config);
        // Views with no tracking config tag are ignored.
        if (config != null) {
            if (config.enabled) {
                fireContentImpression(config.settings, viewabilityEvent, view);
            } else {
                fireWidgetImpression(viewabilityEvent);
            }
        }
    }

    @Override
    public void viewStarted(View view) {
        if(impressionSessionId == null) {
            // The session id is the hash of a random UUID, which can be negative. It is set once
            // for the lifetime of this manager.
            impressionSessionId = UUID.randomUUID().hashCode();
        }
    }

    @Override
    public void viewEnded(View view) {

    }

    @Override
    public void viewAbilityStarted(View view) {

    }


}
