/*
 * Holds a set of tags in which each string appears once.
 */
package app.model8;

import java.io.Serializable;
import java.util.Set;

public class TagList implements Serializable {

    public Set<String> tags;
}
