/*
 * Plain carrier for a delivery badge: two flags, a label, an image address and a Price charge,
 * with their JSON names pinned by SerializedName to the field names.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.annotations.SerializedName;

public class DeliveryBadge {
    @SerializedName("freeDelivery")
    public boolean freeDelivery;
    @SerializedName("fasterDelivery")
    public boolean fasterDelivery;
    @SerializedName("text")
    public String text;
    @SerializedName("charge")
    public Price charge;
    @SerializedName("imageUrl")
    public String imageUrl;

    /**
     * Accessor names differ from the fields they expose: getPrice and setPrice use charge, and
     * getUrl and setUrl use imageUrl.
     */
    public Price getPrice() {
        return charge;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return imageUrl;
    }

    public boolean isFasterDelivery() {
        return fasterDelivery;
    }

    public boolean isFreeDelivery() {
        return freeDelivery;
    }

    public void setFasterDelivery(boolean fasterDelivery) {
        this.fasterDelivery = fasterDelivery;
    }

    public void setFreeDelivery(boolean freeDelivery) {
        this.freeDelivery = freeDelivery;
    }

    public void setPrice(Price charge) {
        this.charge = charge;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
