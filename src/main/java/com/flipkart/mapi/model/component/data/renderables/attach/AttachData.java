/*
 * Holds an action, a product-listing payload and a hasLogged flag. Gson's names "action" and
 * "value" map to the two public fields, and plain getters and setters expose all three.
 */
package com.flipkart.mapi.model.component.data.renderables.attach;

import app.model4.BaseModel;
import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.google.gson.annotations.SerializedName;

public class AttachData extends BaseModel {

    @SerializedName("action")
    public RenderableAction action;

    @SerializedName("value")
    public ProductListingData productData;

    /**
     * Package-private and with no SerializedName. AttachDataAdapter, in the same package, reads
     * and writes it directly under the key "hasLogged".
     */
    boolean hasLogged;

    public RenderableAction getAction() {
        return action;
    }

    public boolean getHasLogged() {
        return this.hasLogged;
    }

    public ProductListingData getProductData()
    {
        return this.productData;
    }

    public void setAction(RenderableAction action) {
        this.action = action;
    }

    public void setHasLogged(boolean hasLogged) {
        this.hasLogged = hasLogged;
    }

    public void setProductData(ProductListingData productData)
    {
        this.productData = productData;
    }
}
