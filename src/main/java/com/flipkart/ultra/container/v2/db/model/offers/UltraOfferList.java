/*
 * Wraps the offers under the JSON key offerList and stores the given list as-is.
 */
package com.flipkart.ultra.container.v2.db.model.offers;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UltraOfferList {
    @SerializedName(value = "offerList")
    private ArrayList<Offer> offerList;

    public UltraOfferList(ArrayList<Offer> offers){
        this.offerList = offers;
    }

    public ArrayList<Offer> getOfferList() {
        return offerList;
    }

    /**
     * Counts a null list as empty, so size returns 0 instead of throwing, while getOfferList still
     * returns null in that case.
     */
    public int size() {
        return offerList == null  ? 0 : offerList.size();
    }
}
