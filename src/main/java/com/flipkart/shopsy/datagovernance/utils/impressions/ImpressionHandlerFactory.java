/*
 * Maps widget types to impression handlers through a single instance that is created eagerly. The
 * constructor registers the default handlers, setEventbus supplies the bus, and
 * fireImpressionEvent looks up the handler for a widget type and passes it the bus and the
 * position. Because the handlers post to the stored bus, setEventbus must be called before events
 * are fired for any registered type.
 */
package com.flipkart.shopsy.datagovernance.utils.impressions;

import com.flipkart.mapi.model.component.data.renderables.WidgetType;
import com.flipkart.shopsy.datagovernance.utils.impressions.handlers.AttachDiscoveryImpressionHandler;
import com.flipkart.shopsy.datagovernance.utils.impressions.handlers.DiscoveryImpressionHandler;
import com.flipkart.shopsy.datagovernance.utils.impressions.handlers.QnaWidgetImpressionHandler;
import com.flipkart.shopsy.datagovernance.utils.impressions.handlers.SRSImpressionHandler;
import com.flipkart.shopsy.datagovernance.utils.impressions.handlers.SecondaryActionImpressionHandler;
import com.flipkart.shopsy.datagovernance.utils.impressions.handlers.SwatchImpressionHandler;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ImpressionHandlerFactory {
    private static final ImpressionHandlerFactory impressionHandlerFactory = new ImpressionHandlerFactory();
    /**
     * This field is null until setEventbus runs, and the handlers call post on it directly, so
     * firing an event before then throws NullPointerException.
     */
    private EventBus eventbus;
    private final Map<WidgetType, ImpressionHandler> impressionHandlerMap = new HashMap<>();

    private ImpressionHandlerFactory() {
        // The constructor makes eight registrations with distinct keys, so the map holds eight
        // entries; the two attach widget types each get their own handler instance.
        register(WidgetType.PRODUCT_SWATCH_WIDGET, new SwatchImpressionHandler());
        register(WidgetType.INFINITE_SCROLL_WIDGET, new DiscoveryImpressionHandler());
        register(WidgetType.TAB_PAGER_WIDGET, new SRSImpressionHandler());
        register(WidgetType.SECONDARY_BAR_WIDGET, new SecondaryActionImpressionHandler());
        register(WidgetType.PRODUCT_ATTACH, new AttachDiscoveryImpressionHandler());
        register(WidgetType.PRODUCT_ATTACH_V2, new AttachDiscoveryImpressionHandler());
        register(WidgetType.SWATCH_CONTAINER_WIDGET, new SwatchImpressionHandler());
        register(WidgetType.FREQUENTLY_ASKED_QUESTION_WIDGET, new QnaWidgetImpressionHandler());

    }


    public static ImpressionHandlerFactory getInstance() {
        return impressionHandlerFactory;
    }

    public void fireImpressionEvent(WidgetType widgetType, int position) {
        // A widget type with no handler, including null, is ignored without error.
        if (impressionHandlerMap.get(widgetType) != null) {
            impressionHandlerMap.get(widgetType).fireEvent(eventbus, position);
        }
    }

    /**
     * Registering a second handler for the same widget type replaces the earlier one.
     */
    public void register(WidgetType widgetType, ImpressionHandler impressionHandler) {
        impressionHandlerMap.put(widgetType, impressionHandler);
    }

    public void setEventbus(EventBus eventbus) {
        this.eventbus = eventbus;
    }
}
