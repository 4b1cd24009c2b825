/*
 * Wraps one availability flag, false by default, with bean-style getter and setter.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.model4.BaseModel;

public class AvailabilityData extends BaseModel {
    public boolean available;

    public boolean isAvailable() {
        return this.available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
