/*
 * Uses the same keys as FacetResponse, but facets and filtersApplied stay as raw Gson JsonArray
 * and JsonObject trees instead of typed browse models, so callers walk the JSON themselves. An int
 * uniqueIdentifier is added on top of the inherited RequestInfo data.
 */
package app.widget3;

import app.request.RequestInfo;
import com.google.gson.annotations.SerializedName;

public class FacetState extends RequestInfo {
    @SerializedName("count")
    public int count;

    /**
     * Each element is an untyped JsonElement, and nothing here checks that it has the shape of a
     * browse section.
     */
    @SerializedName("facets")
    public com.google.gson.JsonArray facets;

    @SerializedName("selected")
    public int selected;

    @SerializedName("filtersApplied")
    public com.google.gson.JsonObject filtersApplied;

    /**
     * Has no SerializedName key, unlike the other fields, so it is set through setUniqueIdentifier or
     * directly.
     */
    public int uniqueIdentifier;

    public FacetState() {
    }

    public int getCount() {
        return count;
    }

    public com.google.gson.JsonArray getFacets() {
        return facets;
    }

    public com.google.gson.JsonObject getFiltersApplied() {
        return filtersApplied;
    }

    /**
     * Backed by the field selected, which matches the JSON key.
     */
    public int getSelectedCount() {
        return selected;
    }

    public int getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFacets(com.google.gson.JsonArray facets) {
        this.facets = facets;
    }

    public void setFiltersApplied(com.google.gson.JsonObject filtersApplied) {
        this.filtersApplied = filtersApplied;
    }

    public void setSelectedCount(int selected) {
        this.selected = selected;
    }

    public void setUniqueIdentifier(int uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
    }

}
