/*
 * Exposes a native mic view to React Native and routes its start and stop clicks to a voice
 * controller held by the manager. createViewInstance builds each view. The first time the current
 * activity is a VoiceHost, it also gets the controller, and it subscribes the view's observer to
 * controller state; onDropViewInstance unsubscribes it. The widgetData prop is deserialized into a
 * CardWidget and handed to the view, but only while a controller exists, so a prop that arrives
 * while it is null is ignored.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.voice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.flipkart.shopsy.gson.ActionJsonMap;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.voice.VoiceHost;

import app.serialization.provider.JsonUtils2;

import app.widget5.CardWidget;

import vellatro.VellatroController;
import vellatro.VellatroHelper;
import vellatro.VellatroHost;

/**
 * Bridges the native mic view to one VellatroController that the manager holds and shares across
 * every view it creates. The controller stays null until a view is created under a VoiceHost
 * activity, and until then every callback here does nothing.
 */
public class MicViewManager extends SimpleViewManager<VellatroMicView> implements VellatroMicView.VoiceInputListener {


    /**
     * Used as the React prop name in an annotation, so it has to stay a compile-time constant
     * initialized from a string literal.
     */
    private final String WIDGET_DATA_KEY = "widgetData";

    /**
     * Set by the first view created under a VoiceHost activity, then reused by every later view
     * and callback of this manager.
     */
    private VellatroController vellatroController;

    @Override
    public boolean onStartListeningClicked(boolean isUserActionBased) {
        if (vellatroController != null) {
            // Read before startListening, so the returned flag tells whether Vellatro was speaking
            // at the moment of the click.
            boolean isVellatroSpeaking = vellatroController.isVellatroSpeaking();
            vellatroController.startListening(isUserActionBased);
            return isVellatroSpeaking;
        } else return false;
    }

    @Override
    public void onStopListeningClicked() {
        if (vellatroController != null) {
            vellatroController.stopListening();
        }
    }
    @ReactProp(name = WIDGET_DATA_KEY)
    public void setWidgetData(VellatroMicView view, @Nullable ReadableMap readableMap) {
        // Without a controller the view's value is not set even when the map is valid.
        if (readableMap == null || vellatroController == null) {
            return;
        }
        ActionJsonMap jsonMap = new ActionJsonMap(readableMap);
        Serializer serializer = JsonUtils2.getSerializer(view.getContext());
        CardWidget vellatroValue = serializer
                .deserializeVellatroMicValue(jsonMap);
        // A map the serializer cannot turn into a CardWidget leaves the view's previous value in
        // place.
        if(vellatroValue == null) return;
        view.setVellatroMicValue(vellatroValue);
    }

    @NonNull
    @Override
    protected VellatroMicView createViewInstance(@NonNull ThemedReactContext reactContext) {
        VellatroMicView vellatroMicView = new VellatroMicView(reactContext, this);

        // Without an activity the view is returned with no observer attached; its clicks still
        // reach this manager and start working once another view has set up the controller.
        if (reactContext.getCurrentActivity() == null
        ) {
            return vellatroMicView;
        }

        FlipkartApplication application = ((FlipkartApplication) reactContext.getCurrentActivity().getApplication());
        if ((application != null)) {
            if (reactContext.getCurrentActivity() instanceof VoiceHost) {
                if(vellatroController == null) {
                    // The same activity is also cast to VellatroHost when the controller is
                    // requested.
                    vellatroController = VellatroHelper.getController(reactContext.getBaseContext(), (VellatroHost) reactContext.getCurrentActivity());
                }
                // The observer is bound to the activity as lifecycle owner; for a VoiceHost that
                // is not an AppCompatActivity the controller is created but this view gets no
                // state updates.
                if(reactContext.getCurrentActivity() instanceof AppCompatActivity) {
                    vellatroController.attachVellatroStateObserver((AppCompatActivity) reactContext.getCurrentActivity(),
                            vellatroMicView.getObserver());
                }
            }
        }

        return vellatroMicView;
    }

    @Override
    public void onDropViewInstance(@NonNull VellatroMicView view) {
        if (vellatroController != null) {
            // Detached before super so the controller stops pushing state to a view that is being
            // destroyed.
            vellatroController.detachObserver(view.getObserver());
        }
        super.onDropViewInstance(view);
    }

    @NonNull
    @Override
    public String getName() {
        return "MicViewManager";
    }
}
