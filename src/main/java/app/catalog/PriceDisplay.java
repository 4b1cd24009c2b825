/*
 * Holds an Action in price and a Page in breakdown, both null until set.
 */
package app.catalog;

import app.model4.Action;
import app.model4.BaseModel;
import app.model4.Page;

public class PriceDisplay extends BaseModel {
    public Action price;

    public Page breakdown;
}
