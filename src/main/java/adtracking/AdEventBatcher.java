package adtracking;

import com.evtelin.pla.models.events.AdEvent;

/** Queues ad events for the batched upload to the ad tracking server. */
public interface AdEventBatcher {

    void addEventToBatch(AdEvent adEvent);
}
