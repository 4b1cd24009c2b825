/*
 * React Native view manager, exposed as AdContainer, that hosts children in an
 * InterceptorLinearLayout and drives its ad tracking. The adMetadata prop decides tracking: unless
 * isAdDisabled is set, string fields from the map build a BrowseAdUnit and enable tracking with
 * parsed ad unit and page view enums; otherwise tracking is disabled. JavaScript commands named in
 * getCommandsMap arrive in receiveCommand as ids. Five of them forward an interaction for a widget
 * named in the first argument, and one turns tracking off.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.flipkart.shopsy.viewtracking.InterceptorLinearLayout;
import com.evtelin.pla.models.adunit.BrowseAdUnit;
import com.evtelin.pla.models.events.AdViewInteractionEvent;
import com.evtelin.pla.models.events.InteractionEvent;

import app.log.Logger2;
import app.manager.ReadableMapDefaults;

import java.util.Map;

public class AdContainer extends ViewGroupManager<InterceptorLinearLayout> {

    /**
     * These ids must match the values in getCommandsMap, because JavaScript sends back the number
     * paired with each name and receiveCommand switches on it.
     */
    private static final int COMMAND_SWIPE = 1;
    private static final int COMMAND_SCROLL = 2;
    private static final int COMMAND_TAP = 3;
    private static final int COMMAND_PINCH = 4;
    private static final int COMMAND_ZOOM = 5;
    private static final int COMMAND_DISABLE_TRACKING = 6;

    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.<String, Integer>of(
                "SWIPE", COMMAND_SWIPE,
                "SCROLL", COMMAND_SCROLL,
                "TAP", COMMAND_TAP,
                "PINCH", COMMAND_PINCH,
                "ZOOM", COMMAND_ZOOM,
                "DISABLE_TRACKING", COMMAND_DISABLE_TRACKING
        );
    }

    @ReactProp(name = "adMetadata")
    public void setadMetadata(InterceptorLinearLayout view, ReadableMap metadata) {

        // When isAdDisabled is true, none of the other fields are read and the view's tracking is
        // switched off.
        boolean disableAd = ReadableMapDefaults.getBooleanOrDefault(metadata, "isAdDisabled");
        if (!disableAd) {
            String responseId = ReadableMapDefaults.getStringOrDefault(metadata, "responseId");
            String impressionId = ReadableMapDefaults.getStringOrDefault(metadata, "impressionId");
            String bannerId = ReadableMapDefaults.getStringOrDefault(metadata, "bannerId");
            String productId = ReadableMapDefaults.getStringOrDefault(metadata, "productId");
            String listingId = ReadableMapDefaults.getStringOrDefault(metadata, "listingId");
            String adUnitTypeString = ReadableMapDefaults.getStringOrDefault(metadata, "adUnitType");
            String pageViewTypeString = ReadableMapDefaults.getStringOrDefault(metadata, "pageViewType");
            String marketplaceId = ReadableMapDefaults.getStringOrDefault(metadata, "marketplaceId");
            InteractionEvent.AdUnit adUnitType;
            InteractionEvent.PageView pageView;
            try {
                // Enum names must match exactly, case included, and a null string leaves that enum
                // null instead of failing. An unknown name, e.g. a misspelled adUnitType, throws,
                // and tracking is disabled rather than enabled with partial data.
                adUnitType = adUnitTypeString != null ? Enum.valueOf(InteractionEvent.AdUnit.class, adUnitTypeString) : null;
                pageView = pageViewTypeString != null ? Enum.valueOf(InteractionEvent.PageView.class, pageViewTypeString) : null;
            } catch (IllegalArgumentException exception) {
                Logger2.printStackTrace(exception);
                view.disablePlaTracking();
                return;
            }
            // The constructor takes listingId before productId, which is the reverse of the order
            // the two keys are read above.
            BrowseAdUnit adUnit = new BrowseAdUnit(responseId, impressionId, bannerId, listingId, productId);
            adUnit.setMarketplaceId(marketplaceId);
            view.enablePlaTracking(adUnit, pageView, adUnitType);
        } else {
            view.disablePlaTracking();
        }
    }

    @Override
    protected InterceptorLinearLayout createViewInstance(ThemedReactContext reactContext) {
        // The layout is built on the base context of the React context, not on the themed context
        // itself.
        return new InterceptorLinearLayout(reactContext.getBaseContext());
    }

    @Override
    public void updateExtraData(InterceptorLinearLayout root, Object extraData) {}

    @Override
    public void receiveCommand(InterceptorLinearLayout root, int commandId, ReadableArray args) {
        // Ids not listed here fall through the switch and do nothing.
        switch (commandId) {
            case COMMAND_SWIPE:
                sendAdViewInteractionEvent(root, AdViewInteractionEvent.Activity.SWIPE, args);
                break;
            case COMMAND_SCROLL:
                sendAdViewInteractionEvent(root, AdViewInteractionEvent.Activity.SCROLL, args);
                break;
            case COMMAND_TAP:
                sendAdViewInteractionEvent(root, AdViewInteractionEvent.Activity.TAP, args);
                break;
            case COMMAND_PINCH:
                sendAdViewInteractionEvent(root, AdViewInteractionEvent.Activity.PINCH, args);
                break;
            case COMMAND_ZOOM:
                sendAdViewInteractionEvent(root, AdViewInteractionEvent.Activity.ZOOM, args);
                break;
            case COMMAND_DISABLE_TRACKING:
                root.disablePlaTracking();
                break;
        }
    }

    private void sendAdViewInteractionEvent(InterceptorLinearLayout root, AdViewInteractionEvent.Activity activity, ReadableArray args) {
        AdViewInteractionEvent.Widget widget = null;
        // Only the first argument is read, as the widget's enum name; null or empty args mean no
        // widget and therefore no event.
        String widgetString = args != null && args.size() > 0 ? args.getString(0) : null;
        if (widgetString != null) {
            try {
                widget = Enum.valueOf(AdViewInteractionEvent.Widget.class, widgetString);
            } catch (IllegalArgumentException exception) {
                // A widget name that doesn't match the enum is logged and the event is dropped,
                // with tracking state left as it was.
                Logger2.printStackTrace(exception);
            }
        }

        // receiveCommand always passes a constant activity, so in practice the parsed widget alone
        // decides whether the event is sent.
        if (widget != null && activity != null) {
            root.sendAdViewInteractionEvent(widget, activity);
        }
    }

    @Override
    public String getName() {
        // JavaScript looks up this manager by this name.
        return "AdContainer";
    }
}
