package app.imageload;

import com.flipkart.satyabhama.utils.ImageLoadEventParameters;

/**
 * Interface for firing data to the event-handler
 */
public interface EventHandler {
    /**
     * Receives each event to be fired, one call per event.
     */
    void fireEvent(ImageLoadEventParameters event);
}
