/*
 * Serializable wrapper around a list of strings.
 */
package app.widget6;

import java.io.Serializable;
import java.util.List;

public class StringPayload implements Serializable {
    public List<String> values;
}
