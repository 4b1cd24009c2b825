/*
 * Pairs an availability flag with a minimum price. The accessors only read and write the public
 * fields, and PriceAvailabilityTypeAdapter also requires the inherited type.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.model4.BaseModel;

public class PriceAvailability extends BaseModel {
    //CHECKSTYLE:OFF
    public boolean available;
    //CHECKSTYLE:ON
    public Price minPrice;

    public Price getMinPrice() {
        return this.minPrice;
    }

    public boolean isAvailable() {
        return this.available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setMinPrice(Price price) {
        this.minPrice = price;
    }
}
