/*
 * Holds a component's lowest price and an availability flag on top of BaseComponent, using plain
 * public fields with matching getters and setters.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.ui.BaseComponent;

public class AvailabilityPriceData extends BaseComponent {

    public Price minPrice;
    /**
     * A primitive, so it reads false until it is set.
     */
    public boolean available;

    public Price getMinPrice() {
        return minPrice;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setMinPrice(Price minPrice) {
        this.minPrice = minPrice;
    }
}
