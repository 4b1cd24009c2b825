package com.flipkart.shopsy.wike.events;

/**
 * Posted to close the dialogs a page's widgets opened.
 */
public class DismissWidgetDialogsEvent {
}
