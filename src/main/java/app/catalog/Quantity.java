/*
 * Bounds min and max as nullable Integers, with unit and label strings.
 */
package app.catalog;

import app.model4.BaseModel;

public class Quantity extends BaseModel {
    public Integer min;

    public Integer max;

    public String unit;

    public String label;
}
