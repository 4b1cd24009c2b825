package com.flipkart.shopsy.datagovernance.events.productpage;

import serialization.FieldAlias;

import java.util.List;

public class ProductMediaShare extends ProductPageEvent {

    @FieldAlias("p")
    private int position;

    @FieldAlias("cl")
    private List<String> channelList;

    public ProductMediaShare(String fetchId, int position, List<String> channelList) {
        super(fetchId);
        this.position = position;
        // The caller's list is stored as is, not copied, so later changes to it show up in this
        // event.
        this.channelList = channelList;
    }

    @Override
    public String getEventName() {
        return "PMS";
    }
}
