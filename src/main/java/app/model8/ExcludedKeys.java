/*
 * Holds a set of string keys, so each key appears once.
 */
package app.model8;

import java.io.Serializable;
import java.util.Set;

public class ExcludedKeys implements Serializable {

    public Set<String> keys;
}
