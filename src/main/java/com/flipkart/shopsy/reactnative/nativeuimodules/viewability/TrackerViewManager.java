/*
 * React Native manager for the "TrackerView" component. It creates TrackerView instances and
 * exports the four tracking events under their JS handler names. It also maps props onto the view:
 * enabledListeners toggles events, trackingConfig sets minimum duration and percentage, and
 * trackingInfo tags the view with the current navigation context. cyvaLorTipList feeds guided
 * navigation and installs a touch-intercept listener. After each batch of prop updates it posts a
 * call to updateViewPosition.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.viewability;

import cyvalor.CyvaLorItem;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.gson.ActionJsonMap;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHelper;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHost;

import app.serialization.provider.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

import app.manager.ReadableMapDefaults;

public class TrackerViewManager extends ViewGroupManager<TrackerView> {

    private static final String TRACKER_VIEW = "TrackerView";
    private static final String GUIDED_NAV_TIP_LIST = "cyvaLorTipList";
    private static final String VISIBILITY_TIME = "minViewVisibleTime";
    private static final String VISIBILITY_PERCENTAGE = "minViewVisiblePercentage";

    /**
     * Returns a helper only when the current activity implements GuidedNavigationHost, and null
     * otherwise, including for a null context.
     */
    private GuidedNavigationHelper getGuidedNavigationHelper(ThemedReactContext context) {
        if (context != null) {
            Activity activity = context.getCurrentActivity();
            if (activity instanceof GuidedNavigationHost) {
                return ((GuidedNavigationHost) activity).getGuidedNavigationHelper();
            }
        }
        return null;
    }

    @ReactProp(name = "enabledListeners")
    public void enableTrackingListeners(TrackerView view, ReadableMap events) {
        view.enableTrackingListeners(events);
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        Map<String, Object> map = new HashMap<>(4);
        map.put("vs", MapBuilder.of("phasedRegistrationNames",
                MapBuilder.of("bubbled", "onViewStarted")));
        map.put("ve", MapBuilder.of("phasedRegistrationNames",
                MapBuilder.of("bubbled", "onViewEnded")));
        map.put("vas", MapBuilder.of("phasedRegistrationNames",
                MapBuilder.of("bubbled", "onViewAbilityStarted")));
        map.put("vae", MapBuilder.of("phasedRegistrationNames",
                MapBuilder.of("bubbled", "onViewAbilityEnded")));
        return map;
    }

    @ReactProp(name = GUIDED_NAV_TIP_LIST)
    public void setCyvaLorTipList(TrackerView view, ReadableArray value) {
        // A null or empty list changes nothing, so tags and listeners from an earlier update
        // remain.
        if (value != null && value.size() > 0) {
            for (int i = 0; i < value.size(); i++) {
                ReadableMap readableMap = value.getMap(i);
                ActionJsonMap actionJsonMap = new ActionJsonMap(readableMap);
                final CyvaLorItem cyvaLorItem = JsonUtils2.getSerializer(view.getContext())
                        .deserializeCyvaLorTip(actionJsonMap);
                // Every entry overwrites this tag, so with several entries the tag ends up holding
                // the last entry's gnId.
                view.setTag(R.id.tag_id, cyvaLorItem.gnId);
                final GuidedNavigationHelper helper =
                        getGuidedNavigationHelper((ThemedReactContext) view.getContext());
                if (helper != null) {
                    helper.handleGuidedNavigation(view, cyvaLorItem);
                    // The listener reads the tag at touch time rather than capturing an id, so it
                    // reports whichever id is currently set and skips empty ones. It always
                    // returns false.
                    view.setOnInterceptTouchEventListener((v, event) -> {
                        String tag = (String) view.getTag(R.id.tag_id);
                        if (!TextUtils.isEmpty(tag)) {
                            helper.onViewClicked(view, tag);
                        }
                        return false;
                    });
                }
            }
        }
    }

    @ReactProp(name = "trackingConfig")
    public void setTrackingConfig(TrackerView view, ReadableMap trackingConfig) {
        if (trackingConfig != null) {
            // Both values are read as ints; the percentage becomes a float when passed to
            // setMinViewPercentage.
            int visibleDuration =
                    ReadableMapDefaults.getIntOrDefault(trackingConfig, VISIBILITY_TIME);
            int visiblePercentage =
                    ReadableMapDefaults.getIntOrDefault(trackingConfig, VISIBILITY_PERCENTAGE);
            view.setMinViewDuration(visibleDuration);
            view.setMinViewPercentage(visiblePercentage);
        }
    }

    @ReactProp(name = "trackingInfo")
    public void setTrackingParams(TrackerView view, ReadableMap trackingInfo) {
        if (trackingInfo != null) {
            ThemedReactContext context = (ThemedReactContext) view.getContext();
            // Tags are written only when the current activity is a NavigationStateHolder whose
            // state and current navigation context are non-null. Otherwise any existing tags stay
            // as they were.
            if (context.getCurrentActivity() instanceof NavigationStateHolder) {
                NavigationStateHolder navigationStateHolder =
                        (NavigationStateHolder) context.getCurrentActivity();
                if (navigationStateHolder.getNavigationState() != null && navigationStateHolder.getNavigationState().getCurrentNavigationContext() != null) {
                    view.setTag(R.id.event_context, navigationStateHolder.getNavigationState().getCurrentNavigationContext());
                    view.setTag(R.id.event_name, trackingInfo);
                }
            }
        }
    }

    @Override
    protected TrackerView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new TrackerView(reactContext);
    }

    @Override
    protected void onAfterUpdateTransaction(@NonNull TrackerView view) {
        super.onAfterUpdateTransaction(view);
        // A delay of 0 queues updateViewPosition on the view's message queue, so it runs after the
        // current update transaction finishes instead of inside it.
        view.postDelayed(view::updateViewPosition, 0);
    }

    @Override
    public String getName() {
        return TRACKER_VIEW;
    }

    @Override
    public void updateExtraData(@NonNull TrackerView root, Object extraData) {

    }
}
