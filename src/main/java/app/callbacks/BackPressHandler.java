package app.callbacks;

/**
 * Generic callback interface for handling back press events.
 */
public interface BackPressHandler {

    /**
     * Called when the user hits the device/system back button.
     *
     * @return true if the event was consumed, false to allow default handling.
     */
    boolean handleBackPress();
}
