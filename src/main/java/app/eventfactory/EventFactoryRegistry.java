/*
 * Maps each Screen to the ScreenEvent that builds its navigation event; the map is filled once, in
 * the private constructor of an eagerly created singleton. Callers get the shared instance through
 * getInstance and call createFactoryEvent, which looks up the screen and delegates to that entry's
 * create with the serializer, action and page context. A screen with no entry raises
 * EventFactoryException instead of returning null. Several screens share one ScreenEvent object,
 * so any state such an object holds is shared by all of those screens.
 */
package app.eventfactory;

import app.factory.errors.EventFactoryException;
import app.navigation.BottomSheetNavEvent;
import app.navigation.BundleScreenEvent;
import app.navigation.DefaultScreenEvent;
import app.navigation.LayoutScreenEvent;
import app.navigation.PassThroughEvent;
import app.navigation.PlainScreenEvent;
import app.navigation.ScreenEvent;
import app.navigation.WidgetEvent;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.WidgetType;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.flipkart.shopsy.wike.utils.Screen;

import java.util.HashMap;
import java.util.Map;

import event.WidgetEventFactory;

/*
Registry of event factories per screen
 */
public class EventFactoryRegistry {

    /**
     * Keyed by Screen; a later register call for the same screen replaces the earlier entry,
     * because HashMap.put overwrites.
     */
    private Map<Screen, ScreenEvent> factories;

    private EventFactoryRegistry() {
        factories = new HashMap<>();
        // Register default event factories here
        BottomSheetNavEvent bottomSheetNavEvent = new BottomSheetNavEvent();
        WidgetEvent widgetEventFactory = new WidgetEvent();
        PlainScreenEvent plainScreenFactory = new PlainScreenEvent();
        BundleScreenEvent bundleScreenFactory = new BundleScreenEvent();
        // Each local instance built above is shared by every screen it is registered against; for
        // example, bottomSheetNavEvent serves the listing detail, review, web view, write review
        // and compare screens.
        register(Screen.PINCODE_SELECT, widgetEventFactory);
        register(Screen.LISTING_DETAIL_PAGE, bottomSheetNavEvent);
        // A separate WidgetEventFactory is built for each of these screens, each bound to the
        // WidgetType of the widget that screen shows.
        register(Screen.PRODUCT_SWATCH_SELECTION, new WidgetEventFactory(WidgetType.SWATCH_POPUP_WIDGET));
        register(Screen.WEB_VIEW_POPUP, new WidgetEventFactory(WidgetType.WEB_VIEW_POPUP_WIDGET));
        register(Screen.LISTING_PRICE_DETAIL_PAGE, new WidgetEventFactory(WidgetType.PRODUCT_PRICING_DETAIL_WIDGET));
        register(Screen.SELLER_DETAIL_PAGE, bundleScreenFactory);
        register(Screen.PRODUCT_REVIEW_PAGE, bottomSheetNavEvent);
        register(Screen.WEB_VIEW, bottomSheetNavEvent);
        register(Screen.WRITE_REVIEW, bottomSheetNavEvent);
        register(Screen.PRODUCT_PRICING_PAGE, new LayoutScreenEvent());
        register(Screen.OFFER_TNC, plainScreenFactory);

        // These screens get the object returned by BottomSheetNavEvent.getBottomSheetNavEvent, not
        // the local bottomSheetNavEvent built above.
        register(Screen.BRAND_ANNOUNCEMENT_PAGE, BottomSheetNavEvent.getBottomSheetNavEvent());
        register(Screen.INTERNAL_DELIVERY_PAGE, BottomSheetNavEvent.getBottomSheetNavEvent());
        register(Screen.INTERNAL_PAYMENTS_PAGE, BottomSheetNavEvent.getBottomSheetNavEvent());
        register(Screen.PRODUCT_STATIC_DETAIL_PAGE, BottomSheetNavEvent.getBottomSheetNavEvent());
        register(Screen.INTERNAL_SELLER_CALLOUTS_PAGE, BottomSheetNavEvent.getBottomSheetNavEvent());

        register(Screen.PINCODE_SELECTION, new PassThroughEvent());
        register(Screen.PINCODE_SELECTION, new PassThroughEvent());
        register(Screen.COMPAREPAGE, bottomSheetNavEvent);

        register(Screen.CHECKOUT, new DefaultScreenEvent(null, null));

    }

    private void register(Screen screen, ScreenEvent navigationEvent) {
        factories.put(screen, navigationEvent);
    }

    /**
     * Created during class initialization, so the map is fully filled before getInstance can hand
     * it out.
     */
    private static EventFactoryRegistry instance = new EventFactoryRegistry();

    public static EventFactoryRegistry getInstance() {
        return instance;
    }

    public ScreenEvent createFactoryEvent(Serializer serializer,
                                          Screen screen,
                                          RenderableAction renderableAction, WidgetPageContext context)
            throws EventFactoryException {
        // Lookup relies on Screen's equals and hashCode; a null screen is accepted by HashMap,
        // finds no entry and so leads to the exception below.
        ScreenEvent factory = factories.get(screen);
        if (factory == null) {
            throw new EventFactoryException(screen);
        }
        return factory.create(serializer, screen, renderableAction, context);
    }

    /**
     * Returns the live internal map, not a copy, so a caller's put or remove changes what
     * createFactoryEvent resolves for every user of the singleton.
     */
    public Map<Screen, ScreenEvent> getNavigationEventMap() {
        return factories;
    }
}
