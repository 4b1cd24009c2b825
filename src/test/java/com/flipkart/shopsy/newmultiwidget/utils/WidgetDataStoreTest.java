/*
 * Runs widget JSON through WidgetDataModelV4Adapter the way a stored widget row would be. stored
 * wraps the given renderable components in a widget of the given type, decodes it, encodes it and
 * decodes the result again, so each check sees what comes back out of storage. first reaches into
 * the ListSection the decoder builds and returns the value of its first entry.
 * WidgetRegistry.registerWidgets supplies the validator picked by widget type; null is passed for
 * all its other arguments.
 */
package com.flipkart.shopsy.newmultiwidget.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.db.adapter.WidgetDataModelV4Adapter;
import app.event.ResponseDataEvent;
import app.model8.ListSection;
import app.ui.Announcement;
import app.ui.ImageComponent;
import app.ui.PaymentCard;
import app.ui.ReviewData;
import app.ui.SearchItem;
import com.flipkart.mapi.model.component.data.renderables.ProductSourceItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Widget data as the page processor stores it: parsed by widget type, encoded into the widget row,
 * decoded again, and checked by the generator registered under that type.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetDataStoreTest {

    /**
     * One image component whose value is typed ImageValue and has a single dynamic URL; joining
     * two copies with a comma makes a two-image list.
     */
    private static final String IMAGE = "{\"value\":{\"type\":\"ImageValue\",\"imageMap\":{\"dynamic\":\"http://localhost/a.png\"}}}";

    private static ResponseDataEvent stored(String type, String components) {
        WidgetDataModelV4Adapter store = new WidgetDataModelV4Adapter();
        // The type goes in the outer object and the components inside data.renderableComponents,
        // so an empty components string gives an empty array.
        ResponseDataEvent parsed = store.decode("{\"type\":\"" + type + "\",\"data\":{\"renderableComponents\":[" + components + "]}}");
        // Decoding the encoded form checks the round trip, not just the first parse.
        return store.decode(store.encode(parsed));
    }

    private static Object first(ResponseDataEvent event) {
        // The cast assumes data is a ListSection, and entries.get(0) throws on an empty list, so
        // first is only used with at least one component.
        return ((ListSection<?>) event.data).entries.get(0).value;
    }

    @Test
    public void bannerImagesRoundTripAndValidate() {
        WidgetRegistry registry = WidgetRegistry.registerWidgets();
        ResponseDataEvent single = stored("BANNER", IMAGE);
        assertEquals("http://localhost/a.png", ((ImageComponent) first(single)).imageMap.get("dynamic"));
        assertTrue(registry.validateWidget(single, null, null, null, null));
        // Two images validate just as one does.
        assertTrue(registry.validateWidget(stored("BANNER", IMAGE + "," + IMAGE), null, null, null, null));
        // no image, no banner
        assertFalse(registry.validateWidget(stored("BANNER", ""), null, null, null, null));
    }

    @Test
    public void imageWithoutTypeFailsTheWidget() {
        // Without the type field in the value, the whole stored event comes back null rather than
        // as an event with a missing entry.
        assertNull(stored("BANNER", "{\"value\":{\"imageMap\":{\"dynamic\":\"http://localhost/a.png\"}}}"));
    }

    @Test
    public void announcementTextRoundTripsAndValidates() {
        ResponseDataEvent event = stored("ANNOUNCEMENT", "{\"value\":{\"type\":\"TextValue\",\"text\":\"Your cart is empty\"}}");
        assertEquals("Your cart is empty", ((Announcement) first(event)).text);
        assertTrue(WidgetRegistry.registerWidgets().validateWidget(event, null, null, null, null));
    }

    @Test
    public void listDataKeepsTheElementTypeItsModelNames() {
        String item = "{\"value\":{\"type\":\"X\"}}";
        // The value type X is the same in all four calls; the class of the entry follows the
        // widget type alone, so SEARCH gives SearchItem and TAB gives ReviewData.
        assertTrue(first(stored("SEARCH", item)) instanceof SearchItem);
        assertTrue(first(stored("PMU", item)) instanceof ProductSourceItem);
        assertTrue(first(stored("TAB", item)) instanceof ReviewData);
        assertTrue(first(stored("PAYBACK_REMINDER", item)) instanceof PaymentCard);
    }
}
