/*
 * Product page event carrying an email id and product id, serialized by Gson as emailId and pid.
 * The page name goes to ProductPageEvent, and the event reports the name NMC.
 */
package com.flipkart.shopsy.datagovernance.events;

import com.flipkart.shopsy.datagovernance.events.productpage.ProductPageEvent;
import com.google.gson.annotations.SerializedName;

/**
 * Event for NotifyMe
 */
public class NotifyMeEvent extends ProductPageEvent {

    @SerializedName("emailId")
    private String emailId;

    @SerializedName("pid")
    private String productId;

    public NotifyMeEvent(String emailId, String productId, String pageName) {
        super(pageName);
        this.emailId = emailId;
        this.productId = productId;
    }

    @Override
    public String getEventName() {
        return "NMC";
    }
}
