/*
 * Groups an order id with its Listings for Gson. The no-argument constructor starts with an empty
 * ArrayList. The two-argument constructor and setListings store the caller's list reference as
 * given, so listings can be null.
 */
package com.evtelin.pla.models.conversion;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Order {

    @SerializedName("orderId") String orderId;
    @SerializedName("listings") List<Listings> listings;

    public Order() {
        listings = new ArrayList<>();
    }

    public Order(String orderId, List<Listings> listings) {
        this.orderId = orderId;
        this.listings = listings;
    }

    public List<Listings> getListings() {
        return listings;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setListings(List<Listings> listings) {
        this.listings = listings;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
