/*
 * Holds stock state: an inStock flag, nullable quantity and maxQuantity, and unit, message,
 * warning and label strings.
 */
package app.catalog;

import app.model4.BaseModel;

public class StockInfo extends BaseModel {
    public boolean inStock;

    public Integer quantity;

    public String unit;

    public String message;

    public String warning;

    public Integer maxQuantity;

    public String label;
}
