/*
 * Plain data holder for one offer: text fields, a TimerValue for timeLeft, a boxed inventory
 * count, tag strings and ProductImageData freebies. OfferTypeAdapter reads and writes each field
 * under a JSON key of the same name. Every field may be null, and because inventory is a Long, a
 * missing count is null rather than zero. The accessors pass values straight through, so the
 * arrays they return or accept are the same array objects, not copies.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.model4.TimerValue;

public class Offer {
    public String id;
    public String title;
    public String description;
    public String tncUrl;
    public TimerValue timeLeft;
    public Long inventory;
    public String[] tags;
    public ProductImageData[] freebies;

    public String getDescription() {
        return description;
    }

    public ProductImageData[] getFreebies() {
        return freebies;
    }

    public String getId() {
        return id;
    }

    public Long getInventory() {
        return inventory;
    }

    public String[] getTags() {
        return tags;
    }

    public TimerValue getTimeLeft() {
        return timeLeft;
    }

    public String getTitle() {
        return title;
    }

    public String getTncUrl() {
        return tncUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFreebies(ProductImageData[] freebies) {
        this.freebies = freebies;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInventory(Long inventory) {
        this.inventory = inventory;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public void setTimeLeft(TimerValue timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTncUrl(String tncUrl) {
        this.tncUrl = tncUrl;
    }
}
