/*
 * Serializable holder for a list of Attribute pairs.
 */
package app.legacy.catalog;

import java.io.Serializable;
import java.util.List;

public class AttributeList implements Serializable {
    public List<Attribute> attributes;
}
