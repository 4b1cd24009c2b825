/*
 * Event "PMS" for sharing product media, recording the media position and a list of channels
 * beside the fetch id.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductMediaShare extends ProductPageEvent {

    @SerializedName("p")
    private int position;

    @SerializedName("cl")
    private List<String> channelList;

    public ProductMediaShare(String fetchId, int position, List<String> channelList) {
        super(fetchId);
        this.position = position;
        // The caller's list reference is stored as is, so later changes to that list show up
        // whenever the event is serialized.
        this.channelList = channelList;
    }

    @Override
    public String getEventName() {
        return "PMS";
    }
}
