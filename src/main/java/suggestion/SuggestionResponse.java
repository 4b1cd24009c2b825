/*
 * Holds a prefix, a feedback block, typed suggestion packets, payload and request ids, and two
 * string-to-string tracking maps; each is null until set.
 */
package suggestion;

import entity.TypedNode;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Model read and written by SuggestionResponseAdapter.
 */
public class SuggestionResponse implements Serializable {
    public String prefix;
    public FeedbackModel feedback;
    public List<TypedNode> suggestionPackets;
    public String payloadId;
    public String requestId;
    public Map<String, String> fdpTracking;
    public Map<String, String> tracking;
}
