/*
 * Serializable numeric summary: an enabled flag, a label, a double ratio and a nullable Integer
 * count.
 */
package app.cart.model;

import java.io.Serializable;

public class NumericInfo implements Serializable {

    public boolean enabled;
    public String label;
    public double ratio;
    public Integer count;
}
