/*
 * Carries one listing line of an order for Gson serialization. Every value, including quantity and
 * amount, is kept as a String. There are two constructors; the four-argument one leaves category
 * and vertical unset.
 */
package com.evtelin.pla.models.conversion;

import com.google.gson.annotations.SerializedName;

public class Listings {

    @SerializedName("listingId") String listingId;
    @SerializedName("quantity") String quantity;
    /**
     * Stored as text, so no parsing or rounding happens here. A value such as "19.99" is passed
     * through exactly as given.
     */
    @SerializedName("amount") String amount;
    @SerializedName("currency") String currency;
    @SerializedName("category") String category;
    @SerializedName("vertical") String vertical;

    public Listings(String listingId, String quantity, String amount, String currency, String category, String vertical) {
        this.listingId = listingId;
        this.quantity = quantity;
        this.amount = amount;
        this.currency = currency;
        this.category = category;
        this.vertical = vertical;
    }

    public String getAmount() {
        return amount;
    }

    public String getCategory() {
        return category;
    }

    public String getCurrency() {
        return currency;
    }

    public String getListingId() {
        return listingId;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getVertical() {
        return vertical;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setVertical(String vertical) {
        this.vertical = vertical;
    }

    /**
     * Leaves category and vertical null. By default Gson omits null fields from its JSON output
     * unless serializeNulls is enabled.
     */
    public Listings(String listingId, String quantity, String amount, String currency){
        this.listingId = listingId;
        this.quantity = quantity;
        this.amount = amount;
        this.currency = currency;
    }
}
