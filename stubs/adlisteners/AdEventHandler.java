// Stand-in for the VAST/VMAP ads SDK's event listener and event (the SDK is served by no registry).
package adlisteners;

import adenums.AdEventType;
import admodel.AdElement;

public interface AdEventHandler {
    void onAdEvent(AdEvent event);

    interface AdEvent {
        AdEventType getType();

        AdElement getAdElement();
    }
}
