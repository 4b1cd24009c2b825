/*
 * Gson model of a product detail view: title, subtitle, image, struck-off and final prices,
 * discount, rating and review count. It also holds rupee-sign and empty-string constants for
 * display text. The numeric fields are primitives, so absent JSON values read as zero; discount
 * and reviews map from the JSON keys discountPercent and reviewCount.
 */
package com.flipkart.chat.ui.builder.ui.input.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDetails {

    public static final String RUPEE = "₹";
    public static final String EMPTY = "";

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
    @SerializedName(value = "strikeOffPrice")
    public int strikeOffPrice;

    @Expose
    @SerializedName(value = "finalPrice")
    public int finalPrice;

    @Expose
    @SerializedName(value = "discountPercent")
    public int discount;

    @Expose
    @SerializedName(value = "rating")
    public double rating;

    @Expose
    @SerializedName(value = "reviewCount")
    public int reviews;
}
