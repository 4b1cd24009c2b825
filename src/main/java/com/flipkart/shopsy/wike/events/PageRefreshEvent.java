package com.flipkart.shopsy.wike.events;

/**
 * Posted on a page's event bus when the page must load again.
 */
public class PageRefreshEvent {
}
