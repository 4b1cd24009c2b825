/*
 * Callback that receives an Item describing a navigation event.
 */
package com.flipkart.shopsy.guidednavigation;

import app.item.Item;

public interface NavigationEventListener {
    void OnEvent(Item eventItem);
}
