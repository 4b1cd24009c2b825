/*
 * Registers the "Placeholder" component with React Native and creates PlaceholderView instances
 * for it. It also maps the native "visibleStateMap" event that PlaceholderView sends to the JS
 * prop onStateChange.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.viewability;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

import java.util.HashMap;
import java.util.Map;

public class PlaceholderViewManager extends ViewGroupManager<PlaceholderView> {

    private static final String REACT_NAME = "Placeholder";

    @Override
    public String getName() {
        return REACT_NAME;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        // One entry only: the event name PlaceholderView passes to receiveEvent, bubbled to
        // onStateChange.
        Map<String, Object> map =  new HashMap<>(1);
        Map<String,Object> eventParams = new HashMap<>(1);
        eventParams.put("phasedRegistrationNames",
                MapBuilder.of("bubbled", "onStateChange"));
        map.put("visibleStateMap",eventParams);
        return map;
    }

    @Override
    protected PlaceholderView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new PlaceholderView(reactContext);
    }
}
