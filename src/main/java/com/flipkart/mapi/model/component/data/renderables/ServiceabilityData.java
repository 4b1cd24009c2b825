/*
 * Two boolean flags, serviceable and available, each with a getter and setter. As primitives, both
 * read false until they are set or deserialized.
 */
package com.flipkart.mapi.model.component.data.renderables;

public class ServiceabilityData {
    public boolean serviceable;
    public boolean available;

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
