/*
 * Holds a search record that Gson maps to and from JSON under the short key on each field. All
 * fields are public and there are no methods.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchRecord implements Serializable {

    @Expose
    @SerializedName("q")
    public String query;

    @Expose
    @SerializedName("pq")
    public String previousQuery;

    /**
     * This starts as an empty list, so when Gson builds the object through the implicit
     * no-argument constructor and the key is absent, the list stays empty rather than null.
     */
    @Expose
    @SerializedName("pt")
    public List<String> tokens = new ArrayList<>();

    @Expose
    @SerializedName("st")
    public List<String> stopWords = new ArrayList<>();

    /**
     * Each element is a HistoryEntry read from the nested objects under key h.
     */
    @Expose
    @SerializedName("h")
    public List<HistoryEntry> entries = new ArrayList<>();

    @Expose
    @SerializedName("zph")
    public boolean active;

    @Expose
    @SerializedName("t")
    public long timeout;

    @Expose
    @SerializedName("r")
    public int rank;

    @Expose
    @SerializedName("cu")
    public String currency;

    @Expose
    @SerializedName("tii")
    public String trackingId;

    @Expose
    @SerializedName("bu")
    public String buyUrl;

    @Expose
    @SerializedName("mp")
    public String mapPoint;
}
