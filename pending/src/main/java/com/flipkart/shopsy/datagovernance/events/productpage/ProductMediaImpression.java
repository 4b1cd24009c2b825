package com.flipkart.shopsy.datagovernance.events.productpage;

import serialization.FieldAlias;

public class ProductMediaImpression extends ProductPageEvent {

    @FieldAlias("em")
    private String entryMethod;

    @FieldAlias("p")
    private int position;

    /**
     * position is a primitive int, so unlike the Integer positions in the image events it is never
     * null.
     */
    public ProductMediaImpression(String fetchId, String entryMethod, int position) {
        super(fetchId);
        this.entryMethod = entryMethod;
        this.position = position;
    }

    @Override
    public String getEventName() {
        return "PMI";
    }
}
