/*
 * Holds a list of BankOffer details and a minimum Price. Extending BaseComponent lets it serve as
 * the component type T of a WidgetItem.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.ui.BaseComponent;

import java.util.List;

public class PriceSummary extends BaseComponent {

    public List<BankOffer> details;
    public Price minPrice;

    public List<BankOffer> getDetails() {
        return details;
    }

    public Price getMinPrice() {
        return minPrice;
    }

    public void setDetails(List<BankOffer> details) {
        this.details = details;
    }

    public void setMinPrice(Price minPrice) {
        this.minPrice = minPrice;
    }
}
