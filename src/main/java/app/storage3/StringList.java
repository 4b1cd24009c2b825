/*
 * Serializable wrapper around a list of strings.
 */
package app.storage3;

import java.io.Serializable;
import java.util.List;

public class StringList implements Serializable {
    public List<String> values;
}
