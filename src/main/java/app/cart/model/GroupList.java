/*
 * Serializable holder of an ordered list of SectionGroup entries.
 */
package app.cart.model;

import java.io.Serializable;
import java.util.List;

public class GroupList implements Serializable {

    public List<SectionGroup> groups;
}
