/*
 * Bounds a range with two Interval values, minValue and maxValue, in one unit.
 */
package app.catalog;

import java.io.Serializable;

public class RangeFilter implements Serializable {
    public Interval minValue;

    public Interval maxValue;

    public String unit;
}
