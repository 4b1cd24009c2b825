/*
 * Plain mutable holder for one deal. It has public fields with matching getters and setters, and
 * DealDataTypeAdapter fills and writes it key by key, leaving null any field whose key is absent
 * from the JSON.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.ui.Timer2;

public class DealData {
    /**
     * Boxed so that a missing or JSON-null count can stay null instead of defaulting to zero.
     */
    public Long inventory;
    public String id;
    public String title;
    public ProductImageData[] freebies;
    public String description;
    public String[] tags;
    public Timer2 timeLeft;
    public String tncUrl;

    public String getDescription() {
        return description;
    }

    /**
     * Arrays are stored and returned by reference, not copied, so edits made through getFreebies
     * or getTags change this model.
     */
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

    public Timer2 getTimeLeft() {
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

    public void setTimeLeft(Timer2 timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTncUrl(String tncUrl) {
        this.tncUrl = tncUrl;
    }
}
