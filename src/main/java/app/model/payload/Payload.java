package app.model.payload;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of payload entries together with metadata.
 */
public class Payload implements Serializable {
    public String id;
    public String name;
    /**
     * entries and metadata start empty, not null, so they can be added to directly.
     */
    public List<PayloadEntry> entries = new ArrayList<>();
    public Map<String, Object> metadata = new HashMap<>();
}
