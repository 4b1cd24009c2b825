/*
 * Component carrying a product's brand, category, name and price details, together with analytics
 * data and tracking values such as page type, session id, source and tracking id.
 */
package app.product.model;

import app.ui.BaseComponent;

import com.flipkart.rome.datatypes.response.product.AnalyticsData;

public class ProductAnalyticsWidget extends BaseComponent {
  public String brand;
  public String category;
  public String name;
  public ProductPriceDetail details;
  public AnalyticsData analytics;
  public String pageType;
  public String sessionId;
  public String source;
  public String trackingId;
}
