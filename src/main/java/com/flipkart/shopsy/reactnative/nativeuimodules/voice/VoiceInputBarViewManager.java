/*
 * Exposes the voice input bar as a React Native view and connects it to one
 * VoiceAssistantController held by the manager. The first time a view is created under a VoiceHost
 * activity, createViewInstance fetches the controller from the application. When that activity is
 * an AppCompatActivity, it also registers the controller for React lifecycle events and subscribes
 * the view's state and chit-chat observers, and onDropViewInstance removes both observers.
 * Affordances and bold text go straight to the view, while event name, state id, tracking and
 * widget data reach the controller and are ignored while it is null. Clicks and actions from the
 * view come back through this manager and are relayed to the controller.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.voice;

import app.cart.model.NavigationData;

import app.ui.CalloutData;
import app.ui.ImageComponent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.gson.ActionJsonMap;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.voice.VoiceAssistantController;
import com.flipkart.shopsy.voice.VoiceHost;
import com.flipkart.shopsy.voice.view.VoiceInputBarView;
import com.flipkart.shopsy.voice.view.VoiceInputBarListener;

import app.serialization.provider.JsonUtils2;

import app.model.widget.ScreenLayout;

import voice.vellatro.VoiceAutoListenHelper;

import java.util.HashMap;
import java.util.Map;

public class VoiceInputBarViewManager extends SimpleViewManager<VoiceInputBarView> implements VoiceInputBarListener {

    private final String AFFORDANCES_REAT_PROP_KEY = "affordances";
    private final String BOLDTEXT_REACT_PROP_KEY = "boldText";
    private final String STATE_REACT_PROP_KEY = "stateid";
    private final String TRACKING_REACT_PROP_KEY = "tracking";
    private final String EVENT_NAME_REACT_PROP_KEY = "eventname";
    private final String MIC_DATA_REACT_PROP_KEY = "micData";

    /**
     * Keys inside the micData map: an image object and a colour string, both of which must be
     * present.
     */
    private final String IMAGE_KEY = "image";

    private final String COLOR_CODE_KEY = "animationColorHexCode";

    /**
     * The widgetData map is deserialized as a whole and is also read directly for the three
     * subtext entries below.
     */
    private final String WIDGET_DATA_KEY = "widgetData";

    /**
     * Optional rich-text entries inside widgetData, one per bar state; a missing or unreadable
     * entry becomes an empty CalloutData.
     */
    private final String IDLE_SUBTEXT_KEY = "idleSubText";

    private final String LISTENING_SUBTEXT_KEY = "listeningSubText";

    private final String FETCHING_SUBTEXT_KEY = "processingSubText";
    /**
     * Shared by every view this manager creates; set by the first view built under a VoiceHost
     * activity.
     */
    private VoiceAssistantController voiceController;

    public VoiceInputBarViewManager() {
    }

    @NonNull
    @Override
    public String getName() {
        return "VoiceInputBarViewManager";
    }

    /**
     * Reads the map under key and deserializes it as rich text; an absent key, a null map or a
     * failed deserialization all fall back to a new empty CalloutData, so the caller never
     * receives null.
     */
    private CalloutData getRichTextValue(Serializer serializer, ReadableMap readableMap, String key) {
        if(readableMap.hasKey(key)) {
            ReadableMap subTextMap = readableMap.getMap(key);
            if(subTextMap != null) {
                CalloutData calloutData = serializer
                        .deserializeRichTextValue(new ActionJsonMap(subTextMap));
                if (calloutData != null) {
                    return calloutData;
                }
            }
        }
        return new CalloutData();
    }

    @Override
    public void emitAction(NavigationData action) {
        if(voiceController != null) { voiceController.emitAction(action); }
    }

    @Override
    public void onButtonClicked() {
        // A tap on the bar's button is passed as a user action, hence true.
        if(voiceController != null) { voiceController.startListening(true); }
    }

    @Override
    public void onSpeechRecognitionViewClicked() {
        if(voiceController != null) { voiceController.stopListening(); }
    }

    @ReactProp(name = AFFORDANCES_REAT_PROP_KEY)
    public void setAffordanceText(VoiceInputBarView voiceInputBarView, ReadableArray affordances) {
        // A null array leaves the affordances already on the view unchanged.
        if (affordances == null) {
            return;
        }
        String[] affordancesArray = new String[affordances.size()];
        // Copies the entries in order into an array sized from the ReadableArray, reading each one
        // with getString.
        for (int i = 0; i < affordances.size(); i++) {
            affordancesArray[i] = affordances.getString(i);
        }

        voiceInputBarView.setAffordances(affordancesArray);
    }

    @ReactProp(name = BOLDTEXT_REACT_PROP_KEY)
    public void setBoldText(VoiceInputBarView voiceInputBarView, @Nullable String boldText) {
        if (boldText != null) {
            voiceInputBarView.setBoldText(boldText);
        }
    }

    @ReactProp(name = EVENT_NAME_REACT_PROP_KEY)
    public void setEventName(VoiceInputBarView voiceInputBarView, @Nullable String eventName) {
        // The event name is kept only on the controller, so a value set while the controller is
        // null is lost.
        if (voiceController != null && eventName != null) {
            voiceController.setEventName(eventName);
        }
    }

    @ReactProp(name = MIC_DATA_REACT_PROP_KEY)
    public void setMicData(VoiceInputBarView voiceInputBarView, @Nullable ReadableMap micData) {
        // The icon and the colour are applied together or not at all: both keys must be present
        // and non-null and the image must deserialize, and the controller must exist even though
        // only the view is updated.
        if (voiceController != null && micData != null && micData.hasKey(IMAGE_KEY)
                && micData.hasKey(COLOR_CODE_KEY)
        ) {
            ReadableMap value = micData.getMap(IMAGE_KEY);
            String colorCode = micData.getString(COLOR_CODE_KEY);
            if(value == null || colorCode == null) return;
            ActionJsonMap jsonMap = new ActionJsonMap(value);
            Serializer serializer = JsonUtils2.getSerializer(voiceInputBarView.getContext());
            ImageComponent imageComponent = serializer
                    .deserializeImageValue(jsonMap);
            if(imageComponent == null) return;
            voiceInputBarView.setMicIcon(imageComponent);
            voiceInputBarView.setAnimationColor(colorCode);
        }
    }

    @ReactProp(name = STATE_REACT_PROP_KEY)
    public void setStateId(VoiceInputBarView voiceInputBarView, @Nullable String stateId) {
        if (voiceController != null && stateId != null) {
            voiceController.setStateId(stateId);
        }
    }

    @ReactProp(name = TRACKING_REACT_PROP_KEY)
    public void setTrackingData(VoiceInputBarView voiceInputBarView, @Nullable ReadableMap properties) {
        if (voiceController != null && properties != null) {
            Map<String, String> hashmap = new HashMap<>();
            // Walks every key and reads each value with getString, then hands the collected map to
            // setTracking.
            for (ReadableMapKeySetIterator iterator = properties.keySetIterator(); iterator.hasNextKey(); ) {
                String key = iterator.nextKey();
                String value = properties.getString(key);
                hashmap.put(key, value);
            }
            voiceController.setTracking(hashmap);
        }
    }

    @ReactProp(name = WIDGET_DATA_KEY)
    public void setWidgetData(VoiceInputBarView view, @Nullable ReadableMap readableMap) {
        if (readableMap == null || voiceController == null) {
            return;
        }
        ActionJsonMap jsonMap = new ActionJsonMap(readableMap);
        Serializer serializer = JsonUtils2.getSerializer(view.getContext());
        ScreenLayout voiceInputBarWidgetData = serializer
                .deserializeVoiceInputBarWidgetData(jsonMap);
        if(voiceInputBarWidgetData == null) return;
        // The deserialized fields carry voice data: subtitle is passed as the session id, and
        // imageUrl, categories and title are the arguments to sayTts.
        voiceController.setAssistantSessionId(voiceInputBarWidgetData.subtitle);
        voiceController.sayTts(voiceInputBarWidgetData.imageUrl,
                voiceInputBarWidgetData.categories,
                voiceInputBarWidgetData.title,
                VoiceAutoListenHelper.INSTANCE.shouldAutoListen(voiceInputBarWidgetData.deeplink)
                );
        // The three subtexts are read from the raw readableMap, not from the deserialized
        // ScreenLayout.
        serializer = JsonUtils2.getSerializer(view.getContext());
        CalloutData idleSubText   = getRichTextValue(serializer,readableMap, IDLE_SUBTEXT_KEY);
        CalloutData listeningSubText   = getRichTextValue(serializer,readableMap, LISTENING_SUBTEXT_KEY);
        CalloutData fetchingSubText   = getRichTextValue(serializer,readableMap, FETCHING_SUBTEXT_KEY);
        view.setHintSubtext(idleSubText,listeningSubText,fetchingSubText);
        // The help and settings icons come from the CTA fields, and color is passed to the view as
        // its locale.
        view.setHelpIcon(voiceInputBarWidgetData.secondaryCta);
        view.setSettingsIcon(voiceInputBarWidgetData.primaryCta);
        view.setLocale(voiceInputBarWidgetData.color);
    }

    @NonNull
    @Override
    public VoiceInputBarView createViewInstance(@NonNull ThemedReactContext reactContext) {
        // With no activity the controller cannot be wired, but a view is still returned so React
        // can mount it.
        if (reactContext.getCurrentActivity() == null) {
            return new VoiceInputBarView(reactContext, this);
        }
        FlipkartApplication application = ((FlipkartApplication) reactContext.getCurrentActivity().getApplication());
        VoiceInputBarView voiceInputBarView = new VoiceInputBarView(reactContext, this);
        if ((application != null)) {
            if (reactContext.getCurrentActivity() instanceof VoiceHost) {
                // Only the first qualifying view fetches the controller; later views reuse that
                // same instance.
                if(voiceController == null)
                        voiceController = application.getVoiceController(reactContext.getBaseContext(), (VoiceHost) reactContext.getCurrentActivity());
                if(reactContext.getCurrentActivity() instanceof AppCompatActivity) {
                    // The controller receives host lifecycle events from this React context.
                    reactContext.addLifecycleEventListener(voiceController);
                    // Both observers are bound to the activity as lifecycle owner and removed
                    // again in onDropViewInstance.
                    voiceController.attachObserver((AppCompatActivity) reactContext.getCurrentActivity(), voiceInputBarView.getObserver());
                    voiceController.attachChitChatObserver((AppCompatActivity) reactContext.getCurrentActivity(), voiceInputBarView.getChitChatObserver());
                }
            }

        }
        return voiceInputBarView;
    }

    @Override
    public void onDropViewInstance(@NonNull VoiceInputBarView view) {
        if (voiceController != null) {
            // Both observers are detached before super so the dropped view stops receiving
            // controller updates.
            voiceController.detachObserver(view.getObserver());
            voiceController.detachChitChatObserver(view.getChitChatObserver());
        }
        super.onDropViewInstance(view);
    }

}
