/*
 * Holds the parameters of a search URL and turns them into query-parameter maps for two kinds of
 * request: getAllFilterGetParam for a full filter listing and getFacetValueGetParam for the values
 * of one facet. Both build a HashMap whose keys and values are already URL-encoded with
 * Uri.encode. They put the store, an optional query, a facets string assembled from the filter
 * map, and optional ssid, sqid, tag and view, then the suffixUri extras through appendExtraParams,
 * and finally the pincode. Later puts overwrite earlier ones, so this order decides which value
 * wins when an extra reuses a key.
 */
package app.widget3;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class SearchUrlParams {
    /**
     * Transient, so it is never read from or written to JSON; it starts empty and only gets
     * entries from code through getSuffixUri or setSuffixUri.
     */
    public transient HashMap<String, Object> suffixUri;
    @SerializedName("facet_id")
    public String facetId;
    @SerializedName("filter")
    public Map<String, String> filterMap;
    @SerializedName("pincode")
    public String pincode;

    @SerializedName("rawQuery")
    public String rawQuery;

    @SerializedName("q")
    public String searchQuery;

    @SerializedName("sqid")
    public String sqid;

    @SerializedName("ssid")
    public String ssId;

    @SerializedName("store")
    public String store;

    @SerializedName("tag")
    public String tags;

    @SerializedName("view")
    public String views;

    public SearchUrlParams() {
        this.suffixUri = new HashMap<>();
    }

    // Copies only string, number and boolean values, URL-encoded, into the target map.
    public static void appendExtraParams(HashMap<String, Object> extraParams, Map<String, String> params) {
        // A null or empty source leaves params untouched; params itself must be non-null once
        // there is anything to copy.
        if (extraParams != null && extraParams.size() > 0) {
            for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
                Object value = entry.getValue();
                if (!(entry.getKey() == null || value == null)) {
                    // Other value types, such as lists or nested maps, are skipped silently rather
                    // than turned into strings.
                    if ((value instanceof String) || (value instanceof Number) || (value instanceof Boolean)) {
                        // Overwrites any key already in params, so entries added later win.
                        params.put(Uri.encode(entry.getKey()), Uri.encode(value.toString()));
                    }
                }
            }
        }
    }

    /**
     * Builds a Uri with no scheme, authority, path or query set.
     */
    public static Uri getBaseUri() {
        return new Uri.Builder().build();
    }

    public Map<String, String> getAllFilterGetParam(boolean isExternal) {
        String facetShow;
        Map<String, String> params = new HashMap<>();
        // Put without an emptiness check, unlike the optional fields below.
        params.put(Uri.encode("store"), Uri.encode(getStore()));
        if (!TextUtils.isEmpty(getSearchQuery())) {
            params.put(Uri.encode("q"), Uri.encode(getSearchQuery()));
        }
        StringBuilder stringBuilder = new StringBuilder();
        // The facets string always starts with a facet-show clause: default for external requests
        // and none otherwise.
        if (isExternal) {
            facetShow = "facet-show=default";
        } else {
            facetShow = "facet-show=none";
        }
        stringBuilder.append(facetShow);
        if (getFilterMap() != null) {
            // Only the values are used, joined with commas in the map's iteration order; keys are
            // ignored and empty values are skipped. Example: an internal request with filters
            // {brand: "b=x", size: ""} gives facet-show=none,b=x, which Uri.encode turns into
            // facet-show%3Dnone%2Cb%3Dx.
            for (Map.Entry<String, String> entry : getFilterMap().entrySet()) {
                if (!TextUtils.isEmpty(entry.getValue())) {
                    stringBuilder.append(",");
                    stringBuilder.append(entry.getValue());
                }
            }
        }
        params.put(Uri.encode("facets"), Uri.encode(stringBuilder.toString()));
        if (!TextUtils.isEmpty(getSsId())) {
            params.put(Uri.encode("ssid"), Uri.encode(getSsId()));
        }
        if (!TextUtils.isEmpty(getSqid())) {
            params.put(Uri.encode("sqid"), Uri.encode(getSqid()));
        }
        if (!TextUtils.isEmpty(getTags())) {
            params.put(Uri.encode("tag"), Uri.encode(getTags()));
        }
        if (!TextUtils.isEmpty(getViews())) {
            params.put(Uri.encode("view"), Uri.encode(getViews()));
        }
        // Extras go in after view but before pincode and rawQuery. A suffixUri entry named store,
        // q, facets, ssid, sqid, tag or view therefore replaces the value set above, while a
        // non-empty pincode or an external rawQuery replaces an extra of the same name.
        appendExtraParams(this.suffixUri, params);
        if (!TextUtils.isEmpty(getPincode())) {
            params.put(Uri.encode("pincode"), Uri.encode(getPincode()));
        }
        if (isExternal && !TextUtils.isEmpty(getRawQuery())) {
            params.put(Uri.encode("rawQuery"), Uri.encode(getRawQuery()));
        }
        return params;
    }

    public String getFacetId() {
        return this.facetId;
    }

    public Map<String, String> getFacetValueGetParam() {
        Map<String, String> params = new HashMap<>();
        params.put(Uri.encode("store"), Uri.encode(getStore()));
        if (!TextUtils.isEmpty(getSearchQuery())) {
            params.put(Uri.encode("q"), Uri.encode(getSearchQuery()));
        }
        // Starts the facets string with the requested facet key instead of a facet-show clause; a
        // null facetId becomes the text null through string concatenation.
        StringBuilder sb = new StringBuilder("facet-keys[]=" + getFacetId());
        // Joins filter values the same way as getAllFilterGetParam. With facetId color and filter
        // values a=1 and b=2, the string before encoding is facet-keys[]=color,a=1,b=2, in the
        // map's iteration order.
        if (getFilterMap() != null) {
            for (Map.Entry<String, String> entry : getFilterMap().entrySet()) {
                if (!TextUtils.isEmpty(entry.getValue())) {
                    sb.append(",");
                    sb.append(entry.getValue());
                }
            }
        }
        params.put(Uri.encode("facets"), Uri.encode(sb.toString()));
        if (!TextUtils.isEmpty(getSsId())) {
            params.put(Uri.encode("ssid"), Uri.encode(getSsId()));
        }
        if (!TextUtils.isEmpty(getSqid())) {
            params.put(Uri.encode("sqid"), Uri.encode(getSqid()));
        }
        if (!TextUtils.isEmpty(getTags())) {
            params.put(Uri.encode("tag"), Uri.encode(getTags()));
        }
        if (!TextUtils.isEmpty(getViews())) {
            params.put(Uri.encode("view"), Uri.encode(getViews()));
        }
        // Uses the same ordering as getAllFilterGetParam: extras can replace the earlier keys but
        // not a non-empty pincode, and unlike that method no rawQuery is ever added.
        appendExtraParams(this.suffixUri, params);
        if (!TextUtils.isEmpty(getPincode())) {
            params.put(Uri.encode("pincode"), Uri.encode(getPincode()));
        }
        return params;
    }

    public Map<String, String> getFilterMap() {
        return this.filterMap;
    }

    public String getPincode() {
        return this.pincode;
    }

    public String getRawQuery() {
        return this.rawQuery;
    }

    public String getSearchQuery() {
        return this.searchQuery;
    }

    public String getSqid() {
        return this.sqid;
    }

    public String getSsId() {
        return this.ssId;
    }

    public String getStore() {
        return this.store;
    }

    public HashMap<String, Object> getSuffixUri() {
        return this.suffixUri;
    }

    public String getTags() {
        return this.tags;
    }

    public String getViews() {
        return this.views;
    }

    public void setFacetId(String facetId) {
        this.facetId = facetId;
    }

    public void setFilterMap(Map<String, String> filterMap) {
        this.filterMap = filterMap;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setRawQuery(String rawQuery) {
        this.rawQuery = rawQuery;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void setSqid(String sqid) {
        this.sqid = sqid;
    }

    public void setSsId(String ssId) {
        this.ssId = ssId;
    }

    public void setStore(String store) {
        this.store = store;
    }

    /**
     * May be set to null, and appendExtraParams then adds nothing.
     */
    public void setSuffixUri(HashMap<String, Object> suffixUri) {
        this.suffixUri = suffixUri;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setViews(String views) {
        this.views = views;
    }
}
