package com.flipkart.shopsy.wike.events.attach;

/** Posted when the attach discovery widget is seen. */
public class AttachDiscoveryEvent {
}
