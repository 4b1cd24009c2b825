/*
 * Pairs two widget payloads, a ProductSummary and a Review, each wrapped in WidgetData. Both are
 * exposed through plain getters and setters with no validation, so either may be null, and the
 * class declares no other state.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.catalog.ProductSummary;
import com.flipkart.mapi.model.component.data.WidgetData;

public class ProductSummaryReviewResponse  {
    public WidgetData<ProductSummary> productSummaryResponseData;
    public WidgetData<Review> reviewResponseData;

    public WidgetData<ProductSummary> getProductSummaryResponseData() {
        return productSummaryResponseData;
    }

    public WidgetData<Review> getReviewResponseData() {
        return reviewResponseData;
    }

    public void setProductSummaryResponseData(WidgetData<ProductSummary> productSummaryResponseData) {
        this.productSummaryResponseData = productSummaryResponseData;
    }

    public void setReviewResponseData(WidgetData<Review> reviewResponseData) {
        this.reviewResponseData = reviewResponseData;
    }
}
