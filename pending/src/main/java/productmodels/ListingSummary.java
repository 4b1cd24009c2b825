/*
 * Summary model over ProductDetails with catalog info and two flags that default to true.
 */
package productmodels;

import app.model4.CatalogInfo;

public class ListingSummary extends ProductDetails {
    public boolean enabled = true;
    public CatalogInfo catalogInfo;
    public boolean visibleFlag = true;
}
