package com.flipkart.shopsy.wike.events;

/** Posted when the QnaWidget widget is seen. */
public class QnaWidgetEvent {
}
