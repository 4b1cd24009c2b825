/*
 * Gathers tracking data for a product: an id, AnalyticsData, category, subcategory, brand, source,
 * medium and campaign strings, and the ProductDetail it refers to in context.
 */
package app.catalog;

import com.flipkart.rome.datatypes.response.product.AnalyticsData;

import app.model4.BaseModel;

public class ProductAnalytics extends BaseModel {
    public String trackingId;

    public AnalyticsData data;

    public String category;

    public String subCategory;

    public String brandName;

    public String source;

    public String medium;

    public String campaign;

    public ProductDetail context;
}
