/*
 * Records a click on the product rating, carrying only the page id passed to ProductPageEvent,
 * under code PRC.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

public class ProductRatingClick extends ProductPageEvent {


    public ProductRatingClick(String pageUID) {
        super(pageUID);
    }

    @Override
    public String getEventName() {
        return "PRC";
    }
}
