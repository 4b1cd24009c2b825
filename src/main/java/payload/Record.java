/*
 * Serializable pair of a label string and a NavigationData source.
 */
package payload;

import app.cart.model.NavigationData;

import java.io.Serializable;

public class Record implements Serializable {
    public String label;
    public NavigationData source;
}
