/*
 * Holds the availability flags and display strings that AvailabilityTypeAdapter reads and writes,
 * plus the type field it inherits from BaseComponent.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.ui.BaseComponent;

public class Availability extends BaseComponent {
    public boolean available;
    public boolean show;
    public String sentiment;
    public String text;

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

}
