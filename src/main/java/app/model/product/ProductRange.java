/*
 * Serializable pair of integer bounds, a maximum and a minimum value.
 */
package app.model.product;

import java.io.Serializable;

public class ProductRange implements Serializable {
    public int maxValue;
    public int minValue;
}
