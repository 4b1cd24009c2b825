package com.flipkart.shopsy.wike.events;

/** Posted when the Summary widget is seen. */
public class SummaryEvent {
}
