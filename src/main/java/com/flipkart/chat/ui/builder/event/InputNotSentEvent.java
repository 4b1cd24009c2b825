/*
 * Posted by InputEvent.onError when an error is final, carrying the failed InputEvent together
 * with the status code and reason passed to onError, so listeners can tell which message failed
 * and why.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;

public class InputNotSentEvent extends CommEvent {
    private final InputEvent inputEvent;
    private final String errorReason;
    private final int statusCode;

    public <T> InputNotSentEvent(InputEvent inputEvent, int statusCode, String errorReason) {
        this.inputEvent = inputEvent;
        this.statusCode = statusCode;
        this.errorReason = errorReason;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public InputEvent getInputEvent() {
        return inputEvent;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
