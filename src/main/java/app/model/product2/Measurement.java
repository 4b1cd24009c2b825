/*
 * Serializable pair of a label and a measureValue, both plain strings.
 */
package app.model.product2;

import java.io.Serializable;

public class Measurement implements Serializable {
    public String label;
    public String measureValue;
}
