/*
 * Click variant of the page toast event: it keeps the same base impression id and toast code but
 * is named PTCE instead of PTIE.
 */
package com.flipkart.shopsy.datagovernance.utils;

public class PageToastClickEvent extends PageToastEvent {


    public PageToastClickEvent(String baseImpressionId, PageToastEvent.PageToastType toastType) {
        super(baseImpressionId, toastType);

    }

    @Override
    public String getEventName() {
        return "PTCE";
    }
}
