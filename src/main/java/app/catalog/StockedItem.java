/*
 * Ties a sku and color to a Bundle2 and a StockInfo.
 */
package app.catalog;

import app.model4.BaseModel;

public class StockedItem extends BaseModel {
    public String sku;

    public String color;

    public Bundle2 bundle;

    public StockInfo stock;
}
