/*
 * Holds delivery speed, date and cutoff text plus a Price charge, which getDeliveryCharge returns.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.annotations.SerializedName;

public class DeliveryInfo2 {

    public String speed;
    public String deliveryDate;
    @SerializedName("charge")
    public Price charge;
    public String cutoffText;

    public Price getDeliveryCharge(){
        return charge;
    }

}
