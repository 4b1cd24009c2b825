/*
 * Gson-mapped holder for a facet result: a count, a list of browse sections, a selected count and
 * the applied filter selection, each readable and writable through plain accessors, on top of
 * whatever RequestInfo carries.
 */
package app.widget3;

import app.request.RequestInfo;
import com.google.gson.annotations.SerializedName;
import com.flipkart.mapi.model.browse.BrowseSection;
import com.flipkart.mapi.model.browse.FacetSelection;

import java.util.ArrayList;

public class FacetResponse extends RequestInfo {
    @SerializedName("count")
    public int count;

    /**
     * Stays null when the JSON has no facets key, and getFacets then returns null.
     */
    @SerializedName("facets")
    public ArrayList<BrowseSection> facets;

    /**
     * Read and written through getSelectedCount and setSelectedCount, while the JSON key stays
     * selected.
     */
    @SerializedName("selected")
    public int selected;

    @SerializedName("filtersApplied")
    public FacetSelection filtersApplied;

    public FacetResponse() {
    }

    public int getCount() {
        return this.count;
    }

    public ArrayList<BrowseSection> getFacets() {
        return this.facets;
    }

    public FacetSelection getFiltersApplied() {
        return this.filtersApplied;
    }

    public int getSelectedCount() {
        return this.selected;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFacets(ArrayList<BrowseSection> facets) {
        this.facets = facets;
    }

    public void setFiltersApplied(FacetSelection filtersApplied) {
        this.filtersApplied = filtersApplied;
    }

    public void setSelectedCount(int selected) {
        this.selected = selected;
    }

}
