package entity;

import java.io.Serializable;
import java.util.Set;

/**
 * A Serializable wrapper around a set of tag strings, holding each distinct value once.
 */
public class TagSet implements Serializable {
    public Set<String> tags;
}
