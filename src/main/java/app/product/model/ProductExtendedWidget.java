/*
 * Base widget plus a keyed pair of range records held as analytics.
 */
package app.product.model;

public class ProductExtendedWidget extends ProductBaseWidget {
  public ProductPairData analytics;
}
