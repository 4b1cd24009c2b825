package com.flipkart.chat.events;

/**
 * An error reported by the server for a request.
 */
public class ErrorEvent extends CommEvent {
}
