package com.flipkart.analytics.visitor;

/**
 * Fires once the visitor id is at least maxAgeMs old.
 */
public class TimeTrigger implements Trigger {
    private final long maxAgeMs;

    public TimeTrigger(long maxAgeMs) {
        this.maxAgeMs = maxAgeMs;
    }

    @Override
    public boolean isFired(VisitorId visitorId, long now) {
        return now - visitorId.createdAt >= maxAgeMs;
    }
}
