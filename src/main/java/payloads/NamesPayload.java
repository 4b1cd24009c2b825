/*
 * Serializable list of name strings with a single label string.
 */
package payloads;

import java.io.Serializable;
import java.util.List;

public class NamesPayload implements Serializable {
    public List<String> names;
    public String label;
}
