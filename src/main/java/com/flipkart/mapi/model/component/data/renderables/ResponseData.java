/*
 * Holds two widget payloads side by side: a WidgetData of ProductCardData2 for the product summary
 * and a WidgetData of ProductReview for the reviews. Either may be null, and
 * ResponseDataTypeAdapter writes a missing one as JSON null.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.component.data.WidgetData;

public class ResponseData {
    public WidgetData<ProductCardData2> productSummaryResponseData;
    public WidgetData<ProductReview> reviewResponseData;

    public WidgetData<ProductCardData2> getProductSummaryResponseData() {
        return productSummaryResponseData;
    }

    public WidgetData<ProductReview> getReviewResponseData() {
        return reviewResponseData;
    }

    public void setProductSummaryResponseData(WidgetData<ProductCardData2> productSummaryResponseData) {
        this.productSummaryResponseData = productSummaryResponseData;
    }

    public void setReviewResponseData(WidgetData<ProductReview> reviewResponseData) {
        this.reviewResponseData = reviewResponseData;
    }
}
