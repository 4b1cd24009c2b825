/*
 * Serializable base holding a label and a version number; ProductList extends it.
 */
package app.model.listing;

import java.io.Serializable;

public class BaseRecord implements Serializable {
    public String label;
    public int version;
}
