/*
 * A renderable offer entry with texts, an icon URL, an offer identifier and two availability
 * flags, on top of the type from BaseComponent. The identifier travels in JSON under the key id,
 * not offerId.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.ui.BaseComponent;

public class OfferItem extends BaseComponent {
    /**
     * Primitive flags stay false when the JSON omits them.
     */
    public boolean actionAvailable;
    public String description;
    public String iconUrl;
    public String offerId;
    public String title;
    /**
     * subTitle has no getter or setter here and is reached only through the public field.
     */
    public String subTitle;
    public boolean tncAvailable;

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
