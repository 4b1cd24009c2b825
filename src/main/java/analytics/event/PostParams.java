/*
 * Collects durations keyed by flow id; adding an existing flow id overwrites its earlier duration.
 */
package analytics.event;

import java.util.HashMap;
import java.util.Map;

public class PostParams {
    public Map<String, Long> params = new HashMap<>();

    public void addLayout(String flowId, long duration) {
        params.put(flowId, duration);
    }

    public Map<String, Long> getPostParams() {
        return params;
    }
}
