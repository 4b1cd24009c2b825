/*
 * Gson model of a product card with title, subtitle, image string and price. The price is a
 * primitive int, so a missing field reads as 0, and a fractional JSON value fails to parse.
 */
package com.flipkart.chat.ui.builder.ui.input.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductCard {

    @Expose
    @SerializedName(value = "subTitle")
    public String subTitle;

    @Expose
    @SerializedName(value = "title")
    public String title;

    @Expose
    @SerializedName(value = "image")
    public String image;

    @Expose
    @SerializedName(value = "price")
    public int price;
}
