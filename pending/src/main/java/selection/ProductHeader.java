/*
 * Product header model that adds analytics data, a label string and titles to the ProductBase
 * fields.
 */
package selection;

import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.Titles;

public class ProductHeader extends productbase.ProductBase {
    public AnalyticsData analytics;
    public String label;
    public Titles titles;
}
