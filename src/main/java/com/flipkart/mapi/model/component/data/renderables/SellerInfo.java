/*
 * Plain data holder for a seller's name, rating, tag strings and chat info, each with a direct
 * getter and setter; SellerInfoTypeAdapter reads and writes it and requires the inherited type to
 * be set.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.catalog.SponsoredItem;
import app.model4.BaseModel;
import com.flipkart.mapi.model.component.data.WidgetItem;

public class SellerInfo extends BaseModel {
    public WidgetItem<SponsoredItem> chatInfo;
    public String name;
    public RatingData rating;
    public String[] tags;

    public WidgetItem<SponsoredItem> getChatInfo() {
        return this.chatInfo;
    }

    public String getName() {
        return this.name;
    }

    public RatingData getRating() {
        return this.rating;
    }

    public String[] getTags() {
        return this.tags;
    }

    public void setChatInfo(WidgetItem<SponsoredItem> chatInfo) {
        this.chatInfo = chatInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRating(RatingData rating) {
        this.rating = rating;
    }

    /**
     * Keeps the caller's array reference, so edits to that array show through.
     */
    public void setTags(String[] tags) {
        this.tags = tags;
    }
}
