/*
 * Callback that receives the new visitor id string when it changes.
 */
package com.flipkart.analytics.visitor;

public interface VisitorIdListener {
    void onVisitorIdChanged(String visitorId);
}
