/*
 * Holds two flags, available and serviceable, as public fields that start false and are read and
 * set through plain accessors.
 */
package com.flipkart.mapi.model.component.data.renderables;

public class AvailabilityInfo {

    public boolean available;
    public boolean serviceable;

    public boolean isAvailable() {
        return available;
    }

    public boolean isServiceable() {
        return serviceable;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setServiceable(boolean serviceable) {
        this.serviceable = serviceable;
    }
}
