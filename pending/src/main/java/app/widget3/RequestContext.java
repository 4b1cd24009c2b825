package app.widget3;

import Mg.c_2;

import java.util.HashMap;
import java.util.List;

/**
 * Ints read 0 and augment reads null until set; suffixUri starts as an empty map and is the only
 * transient field.
 */
public class RequestContext {
    @c_2("q")
    public String searchQuery;
    @c_2("filter")
    public String filter;
    @c_2("store")
    public String store;
    @c_2("start")
    public int start;
    @c_2("count")
    public int count;
    @c_2("tag")
    public String tag;
    @c_2("view")
    public String view;
    @c_2("sort")
    public String sort;
    @c_2("ssid")
    public String ssid;
    @c_2("sqid")
    public String sqid;
    @c_2("disableSearchInfo")
    public String disableSearchInfo;
    @c_2("disableFacets")
    public String disableFacets;
    @c_2("disableMultipleImage")
    public String disableMultipleImage;
    @c_2("infoLevel")
    public String infoLevel;
    /**
     * The key strings differ from the field names here: navigation-ctx and, below, ads-offset.
     */
    @c_2("navigation-ctx")
    public String navigationContext;
    @c_2("ads-offset")
    public int adsOffset;
    public transient HashMap<String, Object> suffixUri;
    @c_2("sparams")
    public String sparams;

    @c_2("santaOffers")
    public List<String> santaOffers;
    @c_2("pincode")
    public String pincode;
    @c_2("augment")
    public Boolean augment;

    public RequestContext() {
        this.suffixUri = new HashMap<>();
    }
}
