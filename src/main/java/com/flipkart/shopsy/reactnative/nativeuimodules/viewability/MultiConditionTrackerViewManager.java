/*
 * React Native manager for MultiConditionTrackerView. It inherits TrackerViewManager's props and
 * events and adds "cm" and "cf" events plus two exported constants that number the condition
 * types. The "conditions" prop is an array of maps, and each map becomes a DelayedViewCondition or
 * an IdleScrollCondition. Each condition's callback sends a bubbling event carrying that entry's
 * identifier, so JS can tell which condition fired. Every condition built by one manager shares a
 * single main-looper Handler.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.viewability;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.flipkart.viewabilitytracker.multicondition.DelayedViewCondition;
import com.flipkart.viewabilitytracker.multicondition.IdleScrollCondition;
import com.flipkart.viewabilitytracker.multicondition.ViewabilityCondition;
import com.flipkart.viewabilitytracker.views.ViewabilityTrackable;

import java.util.HashMap;
import java.util.Map;

public class MultiConditionTrackerViewManager extends TrackerViewManager {

    private static final String TRACKER_VIEW = "MultiConditionTrackerView";
    private static final String IDENTIFIER_KEY = "identifier";
    /**
     * Exported to JS as ConditionViewability and ConditionScrollIdle, and matched against each
     * entry's "type" field.
     */
    private static final int CONDITION_VIEWABILITY = 1;
    private static final int CONDITION_SCROLL_IDLE = 2;

    /**
     * Created on first use and then reused for every condition this manager builds.
     */
    private Handler mainThreadHandler;

    private Handler getHandler() {
        if (mainThreadHandler == null) {
            mainThreadHandler = new Handler(Looper.getMainLooper());
        }
        return mainThreadHandler;
    }

    /**
     * Scroll-idle conditions report through ConditionListener and viewability conditions through
     * ConditionCallback. Both send the same "cf"/"cm" events with the same payload, so only the
     * identifier distinguishes them.
     */
    private IdleScrollCondition.ConditionListener getScrollCallback(MultiConditionTrackerView view, String identifier) {
        return new IdleScrollCondition.ConditionListener() {
            @Override
            public void conditionFailed(ViewabilityTrackable viewabilityView) {
                WritableMap eventParams = Arguments.createMap();
                eventParams.putString(IDENTIFIER_KEY, identifier);
                view.sendBubblingEvent("cf", eventParams);

            }

            @Override
            public void conditionMeet(ViewabilityTrackable viewabilityView) {
                WritableMap eventParams = Arguments.createMap();
                eventParams.putString(IDENTIFIER_KEY, identifier);
                view.sendBubblingEvent("cm", eventParams);

            }
        };
    }

    private DelayedViewCondition.ConditionCallback getViewabilityCallback(MultiConditionTrackerView view, String identifier) {
        return new DelayedViewCondition.ConditionCallback() {
            @Override
            public void onConditionFailed(ViewabilityTrackable viewabilityView) {
                WritableMap eventParams = Arguments.createMap();
                eventParams.putString(IDENTIFIER_KEY, identifier);
                view.sendBubblingEvent("cf", eventParams);

            }

            @Override
            public void onConditionMet(ViewabilityTrackable viewabilityView) {
                WritableMap eventParams = Arguments.createMap();
                eventParams.putString(IDENTIFIER_KEY, identifier);
                view.sendBubblingEvent("cm", eventParams);
            }
        };
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        // Merges the parent's four events (vs, ve, vas, vae) with cm and cf, giving six entries.
        Map<String, Object> map = new HashMap<>(6);
        map.putAll(super.getExportedCustomBubblingEventTypeConstants());
        map.put("cm", MapBuilder.of("phasedRegistrationNames",
                MapBuilder.of("bubbled", "onConditionMet")));
        map.put("cf", MapBuilder.of("phasedRegistrationNames",
                MapBuilder.of("bubbled", "onConditionFailed")));
        return map;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedViewConstants() {
        Map<String, Object> map = new HashMap<>(2);
        map.put("ConditionViewability", CONDITION_VIEWABILITY);
        map.put("ConditionScrollIdle", CONDITION_SCROLL_IDLE);
        return map;
    }

    @ReactProp(name = "conditions")
    public void setTrackingParams(MultiConditionTrackerView view, ReadableArray conditions) {
        // Clearing first makes each prop update replace the whole set. A null array leaves the
        // view with no conditions.
        view.clearConditions();
        if (conditions != null) {
            int count = conditions.size();
            for (int i = 0; i < count; i++) {
                ReadableMap readableMap = conditions.getMap(i);
                if (readableMap != null) {
                    ViewabilityCondition condition = null;
                    // minPercentage and identifier are read for both condition types. An unknown
                    // type leaves condition null, and that entry is skipped.
                    int type = readableMap.getInt("type");
                    int minPercentage = readableMap.getInt("minPercentage");
                    String identifier = readableMap.getString("identifier");
                    switch (type) {
                        case CONDITION_VIEWABILITY:
                            // The duration arrives as a double and is truncated to long
                            // milliseconds, so 1500.9 becomes 1500.
                            double minDuration = readableMap.getDouble("minDurationInMs");
                            condition = new DelayedViewCondition((long) minDuration, minPercentage,
                                    getViewabilityCallback(view, identifier), getHandler());
                            break;
                        case CONDITION_SCROLL_IDLE:
                            IdleScrollCondition scrollCondition =
                                    new IdleScrollCondition(minPercentage, getScrollCallback(view, identifier), getHandler());
                            condition = scrollCondition;
                            scrollCondition.setAutoRegister(true);
                            break;
                    }
                    if (condition != null) {
                        view.addConditionToEvaluate(condition);
                    }
                }
            }
        }
    }

    @Override
    protected MultiConditionTrackerView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new MultiConditionTrackerView(reactContext);
    }

    @Override
    public String getName() {
        return TRACKER_VIEW;
    }
}
