/*
 * Registers LipstickFaceView with React Native as the native component "TryItOnFaceView". It
 * passes the "src" prop's lip colour and finish to changeLipColor, and maps the view's "analytics"
 * event to the JS prop onShadeCounterUpdate.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.tryonlooks;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import app.manager.ReadableMapDefaults;

import java.util.Map;

/**
 * Class to handle Try it on Face view and their props
 */
public class TryOnLipstickFaceView extends SimpleViewManager<LipstickFaceView> {

    private static final String TRY_IT_ON_FACE_VIEW = "TryItOnFaceView";
    private static final String ON_PUSH_ANALYTICS = "onShadeCounterUpdate";
    private static final String REGISTRATION_NAME = "registrationName";
    private static final String APPLIED_LIP_COLOR = "lipColorToShow";
    private static final String APPLIED_LIP_COLOR_FINISH = "lipColorFinishToShow";
    /**
     * Public because LipstickFaceView emits its detach-time analytics under this name, which must
     * match the key exported below.
     */
    public static final String ANALYTICS = "analytics";

    @ReactProp(name = "src")
    public void setFaceProps(LipstickFaceView channelView, ReadableMap sourceMap) {
        if (null != sourceMap) {
            // changeLipColor ignores an empty colour or one equal to the current colour, ignoring
            // case, so resending the same prop leaves the change counter unchanged.
            channelView.changeLipColor(ReadableMapDefaults.getStringOrDefault(sourceMap, APPLIED_LIP_COLOR),ReadableMapDefaults.getStringOrDefault(sourceMap, APPLIED_LIP_COLOR_FINISH));
        }
    }

    @Override
    public String getName() {
        return TRY_IT_ON_FACE_VIEW;
    }

    @Override
    protected LipstickFaceView createViewInstance(ThemedReactContext reactContext) {
        return new LipstickFaceView(reactContext);
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.<String, Object>of(ANALYTICS, MapBuilder.of(REGISTRATION_NAME, ON_PUSH_ANALYTICS));
    }
}
