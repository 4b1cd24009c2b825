/*
 * Serializable wrapper around a list of strings; NavigationData uses it for its tags.
 */
package app.cart.model;

import java.io.Serializable;
import java.util.List;

public class StringList implements Serializable {

    public List<String> values;
}
