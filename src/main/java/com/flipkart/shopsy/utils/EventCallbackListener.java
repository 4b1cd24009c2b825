package com.flipkart.shopsy.utils;

/**
 * Interface for listening to event callback complete events
 */
public interface EventCallbackListener {

    /**
     * event callback has occurred with errors
     *
     * @param eventCallbackType the type of event callback
     * @param errorString       the error message
     */
    void onEventCallbackError(String eventCallbackType, String errorString);
}
