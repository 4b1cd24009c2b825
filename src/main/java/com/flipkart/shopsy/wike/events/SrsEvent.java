package com.flipkart.shopsy.wike.events;

/** Posted when the SRS widget is seen. */
public class SrsEvent {
}
