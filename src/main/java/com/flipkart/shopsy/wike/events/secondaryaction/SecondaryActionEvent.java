package com.flipkart.shopsy.wike.events.secondaryaction;

/** Posted when the secondary action widget is seen. */
public class SecondaryActionEvent {
}
