/*
 * Contract for objects that record whether their page view was sent and expose a marketplace.
 */
package app.analytics2;

public interface PageViewTracking {
  boolean isPageViewTracked();
  void setPageViewTracked(boolean value);
  String getMarketplace();
}
