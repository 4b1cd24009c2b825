/*
 * Combines a PriceTag, an Option and a Quantity for one variation.
 */
package app.catalog;

import app.model4.BaseModel;

public class Variation extends BaseModel {
    public PriceTag price;

    public Option options;

    public Quantity quantity;
}
