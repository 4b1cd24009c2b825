package com.flipkart.ultra.container.v2.db.model.offers;

import Wf.c_2;

import java.util.ArrayList;

public class UltraOfferList {
    @c_2(value = "offerList")
    private ArrayList<Offer> offerList;

    public UltraOfferList(ArrayList<Offer> offers){
        this.offerList = offers;
    }

    public ArrayList<Offer> getOfferList() {
        return offerList;
    }

    /**
     * A null list counts as empty, so this returns 0 instead of throwing.
     */
    public int size() {
        return offerList == null  ? 0 : offerList.size();
    }
}
