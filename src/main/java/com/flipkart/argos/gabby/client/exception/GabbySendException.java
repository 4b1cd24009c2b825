package com.flipkart.argos.gabby.client.exception;

/**
 * Raised when a chat frame could not be handed to the transmitter.
 */
public class GabbySendException extends Exception {
    public GabbySendException(String message, Throwable cause) {
        super(message, cause);
    }
}
