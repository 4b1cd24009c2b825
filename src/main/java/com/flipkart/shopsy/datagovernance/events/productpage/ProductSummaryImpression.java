/*
 * Records an impression of the product summary; it adds no fields beyond the page id and reports
 * code PSI.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

public class ProductSummaryImpression extends ProductPageEvent {

    public ProductSummaryImpression(String pageUID) {
        super(pageUID);
    }

    @Override
    public String getEventName() {
        return "PSI";
    }


}
