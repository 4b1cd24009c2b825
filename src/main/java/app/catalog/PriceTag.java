/*
 * A nullable Integer amount with a currency string; Variation holds one as its price.
 */
package app.catalog;

import app.model4.BaseModel;

public class PriceTag extends BaseModel {
    public Integer amount;

    public String currency;
}
