package tracker;

import com.evtelin.pla.models.events.AdEvent;

import adtracking.AdEventBatcher;
import tracking.AdIdSource;

/**
 * Entry of the ad tracker: events are handed to the batcher the app registered, and events read
 * the device's ad ids from its id source. Until the app registers them, events are dropped and
 * carry no ad ids.
 */
public final class ProductActions {

    private static volatile AdEventBatcher batcher;
    private static volatile AdIdSource deviceInfo;

    private ProductActions() {
    }

    public static void init(AdEventBatcher eventBatcher, AdIdSource adIdSource) {
        batcher = eventBatcher;
        deviceInfo = adIdSource;
    }

    public static AdIdSource getDeviceInfo() {
        return deviceInfo;
    }

    public static void send(AdEvent event) {
        AdEventBatcher current = batcher;
        if (current != null) {
            current.addEventToBatch(event);
        }
    }
}
