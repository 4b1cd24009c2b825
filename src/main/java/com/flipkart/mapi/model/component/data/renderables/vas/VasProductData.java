/*
 * Product entry with a brand image, ids, a swatch selection and two title holders of different
 * types.
 */
package com.flipkart.mapi.model.component.data.renderables.vas;

import app.ui.BaseComponent;

import com.google.gson.annotations.SerializedName;

import com.flipkart.mapi.model.component.data.renderables.DataHolder;
import com.flipkart.rome.datatypes.response.product.Titles;

public class VasProductData extends BaseComponent {

    @SerializedName("brandImageUrl")
    public String brandImageUrl;
    @SerializedName("listingId")
    public String listingId;
    @SerializedName("productId")
    public String productId;
    @SerializedName("swatch")
    public VasProductSelection swatch;
    @SerializedName("titles")
    public DataHolder titles;
    /**
     * Separate from titles: this one holds Titles and the other a DataHolder, read from the keys
     * title and titles.
     */
    public Titles title;

    public String getBrandImageUrl() {
        return brandImageUrl;
    }

    public VasProductSelection getProductSwatchesData() {
        return swatch;
    }

    /**
     * Despite the name, getTitles and setTitles work on title, not on the titles field.
     */
    public Titles getTitles() {
        return title;
    }

    public void setTitles(Titles titles) {
        this.title = titles;
    }
}
