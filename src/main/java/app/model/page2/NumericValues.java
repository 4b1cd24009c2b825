/*
 * Serializable numeric bundle of boxed minimum and maximum prices, a selected flag and a count.
 */
package app.model.page2;

import java.io.Serializable;

public class NumericValues implements Serializable {
    public Double minPrice;
    public Double maxPrice;
    public boolean selected;
    public Integer count;
}
