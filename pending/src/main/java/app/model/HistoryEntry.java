package app.model;

import json.Exposed;
import json.JsonName;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID; field changes break stored instances.
 */
public class HistoryEntry implements Serializable {

    @Exposed
    @JsonName("del")
    public boolean deleted;

    @Exposed
    @JsonName("mp")
    public String merchant;

    @Exposed
    @JsonName("ts")
    public long timestamp;

    public String note;
}
