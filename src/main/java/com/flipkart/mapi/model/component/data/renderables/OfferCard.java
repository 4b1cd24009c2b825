/*
 * Data holder for an offer card. It extends BaseModel, from which it inherits the type field that
 * OfferCardTypeAdapter requires to be non-null. That adapter maps offerId to the JSON key id and
 * every other field to a key of its own name. The two booleans default to false when their keys
 * are absent.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.model4.BaseModel;

public class OfferCard extends BaseModel {
    /**
     * subTitle has no getter or setter here and is reached through the public field, as
     * OfferCardTypeAdapter does.
     */
    public String subTitle;
    public String offerId;
    public String title;
    public String description;
    public String iconUrl;
    public boolean tncAvailable;
    public boolean actionAvailable;

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActionAvailable() {
        return actionAvailable;
    }

    public boolean isTncAvailable() {
        return tncAvailable;
    }

    public void setActionAvailable(boolean actionAvailable) {
        this.actionAvailable = actionAvailable;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTncAvailable(boolean tncAvailable) {
        this.tncAvailable = tncAvailable;
    }
}
