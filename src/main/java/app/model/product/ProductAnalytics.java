/*
 * Response model holding a product's analytics data, label, titles, type, business unit and
 * tracking object, built on the shared base response type.
 */
package app.model.product;

import app.network.response.BaseResponse;

import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.Titles;
import tracking.FdpEventTracking;

public class ProductAnalytics extends BaseResponse {
    public AnalyticsData analyticsData;
    public String label;
    public Titles titles;

    public String type;
    public String businessUnit;
    public FdpEventTracking fdpEventTracking;
}
