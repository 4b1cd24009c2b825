/*
 * Serializable map from each group key to its list of ProductPayload entries.
 */
package payloads;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class GroupedPayload implements Serializable {
    public Map<String, List<ProductPayload>> groups;
}
