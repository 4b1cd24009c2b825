package com.flipkart.analytics.visitor;

/**
 * Tells whether the current visitor id must be replaced by a new one at the time given.
 */
public interface Trigger {
    boolean isFired(VisitorId visitorId, long now);
}
