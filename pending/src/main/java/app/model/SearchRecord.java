package app.model;

import json.Exposed;
import json.JsonName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable with no serialVersionUID, so adding, removing or retyping fields breaks reading
 * back previously serialized instances.
 */
public class SearchRecord implements Serializable {

    @Exposed
    @JsonName("q")
    public String query;

    @Exposed
    @JsonName("pq")
    public String previousQuery;

    @Exposed
    @JsonName("pt")
    public List<String> tokens = new ArrayList<>();

    @Exposed
    @JsonName("st")
    public List<String> stopWords = new ArrayList<>();

    @Exposed
    @JsonName("h")
    public List<HistoryEntry> entries = new ArrayList<>();

    @Exposed
    @JsonName("zph")
    public boolean active;

    @Exposed
    @JsonName("t")
    public long timeout;

    @Exposed
    @JsonName("r")
    public int rank;

    @Exposed
    @JsonName("cu")
    public String currency;

    @Exposed
    @JsonName("tii")
    public String trackingId;

    @Exposed
    @JsonName("bu")
    public String buyUrl;

    /**
     * HistoryEntry.merchant also uses the key "mp".
     */
    @Exposed
    @JsonName("mp")
    public String mapPoint;
}
