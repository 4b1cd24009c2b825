/*
 * Holds an attachment's action, the product card shown as its value and a logging flag. The Gson
 * annotations map JSON keys to the public fields, and AttachmentTypeAdapter in the same package
 * reads and writes the fields directly, including the package-private flag.
 */
package com.flipkart.mapi.model.component.data.renderables.attach;

import com.google.gson.annotations.SerializedName;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.ProductCardData;

public class Attachment {
    @SerializedName("action") public RenderableAction action;
    /**
     * The JSON key is "value", not "productData".
     */
    @SerializedName("value") public ProductCardData productData;
    /**
     * This field is package-private, so AttachmentTypeAdapter in the same package assigns it
     * directly; outside the package only the accessors reach it.
     */
    boolean hasLogged;

    public RenderableAction getAction() {
        return action;
    }

    public boolean getHasLogged() {
        return hasLogged;
    }

    public ProductCardData getProductData() {
        return productData;
    }

    public void setAction(RenderableAction action) {
        this.action = action;
    }

    public void setHasLogged(boolean hasLogged) {
        this.hasLogged = hasLogged;
    }

    public void setProductData(ProductCardData productData) {
        this.productData = productData;
    }
}
