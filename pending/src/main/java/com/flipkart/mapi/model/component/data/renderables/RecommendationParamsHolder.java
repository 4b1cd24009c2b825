package com.flipkart.mapi.model.component.data.renderables;

import annotations.FieldAlias;

public class RecommendationParamsHolder {

    @FieldAlias("paginationContent")
    ProductContentData paginationContent;

    /**
     * These accessors are named recommendationParams but read and write the paginationContent
     * field.
     */
    public ProductContentData getRecommendationParams() {
        return paginationContent;
    }

    public void setRecommendationParams(ProductContentData params) {
        this.paginationContent = params;
    }
}
