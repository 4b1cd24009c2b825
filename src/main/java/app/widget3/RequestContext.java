/*
 * Request parameters mapped to short JSON keys such as q, ssid, navigation-ctx and ads-offset;
 * SearchRequest wraps one instance and reads and writes these fields.
 */
package app.widget3;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class RequestContext {
    @SerializedName("q")
    public String searchQuery;
    @SerializedName("filter")
    public String filter;
    @SerializedName("store")
    public String store;
    @SerializedName("start")
    public int start;
    @SerializedName("count")
    public int count;
    @SerializedName("tag")
    public String tag;
    @SerializedName("view")
    public String view;
    @SerializedName("sort")
    public String sort;
    @SerializedName("ssid")
    public String ssid;
    @SerializedName("sqid")
    public String sqid;
    @SerializedName("disableSearchInfo")
    public String disableSearchInfo;
    @SerializedName("disableFacets")
    public String disableFacets;
    @SerializedName("disableMultipleImage")
    public String disableMultipleImage;
    @SerializedName("infoLevel")
    public String infoLevel;
    @SerializedName("navigation-ctx")
    public String navigationContext;
    @SerializedName("ads-offset")
    public int adsOffset;
    /**
     * Transient, so Gson neither writes nor reads it; it exists only in memory and starts as an
     * empty map in the constructor.
     */
    public transient HashMap<String, Object> suffixUri;
    @SerializedName("sparams")
    public String sparams;

    @SerializedName("santaOffers")
    public List<String> santaOffers;
    @SerializedName("pincode")
    public String pincode;
    /**
     * A boxed Boolean, so it stays null until set, and Gson by default leaves null fields out of
     * its output.
     */
    @SerializedName("augment")
    public Boolean augment;

    public RequestContext() {
        this.suffixUri = new HashMap<>();
    }
}
