/*
 * Serializable record of boxed fields: enabled, visible and selected flags, a count, a position,
 * label, text and hint strings, and a Double score. Each one is null until set.
 */
package app.cart.model;

import java.io.Serializable;

public class ValueInfo implements Serializable {

    public Boolean enabled;
    public Integer count;
    public Boolean visible;
    public String label;
    public Double score;
    public String text;
    public String hint;
    public Boolean selected;
    public Integer position;
}
