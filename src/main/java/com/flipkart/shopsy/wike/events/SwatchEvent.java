package com.flipkart.shopsy.wike.events;

/** Posted when the Swatch widget is seen. */
public class SwatchEvent {
}
