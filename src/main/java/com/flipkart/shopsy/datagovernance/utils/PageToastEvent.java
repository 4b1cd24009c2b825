/*
 * Reports a page toast under the name PTIE, storing the base impression id and the toast's short
 * code, which Gson writes as biid and type.
 */
package com.flipkart.shopsy.datagovernance.utils;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

public class PageToastEvent extends DGEvent {


    public enum PageToastType {
        Refresh("RP"), MoreBelow("MB"), BackToTop("BT");
        String name;

        private PageToastType(String name) {
            this.name = name;
        }
    }


    @SerializedName("biid")
    String baseImpressionId;
    @SerializedName("type")
    String toastType;


    public PageToastEvent(String baseImpressionId, PageToastEvent.PageToastType toastType) {
        this.baseImpressionId = baseImpressionId;
        // Stores the enum's short code, not its constant name, so BackToTop becomes BT; a null
        // toastType throws NullPointerException here.
        this.toastType = toastType.name;

    }

    @Override
    public String getEventName() {
        return "PTIE";
    }
}
