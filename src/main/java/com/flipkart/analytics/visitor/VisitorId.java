/*
 * Pairs a visitor id with its creation time; neither field can be reassigned.
 */
package com.flipkart.analytics.visitor;

public class VisitorId {
    public final String id;
    public final long createdAt;

    public VisitorId(String id, long createdAt) {
        this.id = id;
        this.createdAt = createdAt;
    }
}
