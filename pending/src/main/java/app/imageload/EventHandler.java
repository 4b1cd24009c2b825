package app.imageload;

import com.flipkart.satyabhama.utils.Event;

/**
 * Interface for firing data to the event-handler
 */
public interface EventHandler {
    /**
     * Receives each event to be fired, one call per event.
     */
    void fireEvent(Event event);
}
