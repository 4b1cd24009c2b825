/*
 * Holds a filter count and the list of selected facets, each an IdParams, bound to JSON keys
 * through @SerializedName.
 */
package com.flipkart.mapi.model.browse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FacetSelection {
    /**
     * A primitive, so it reads as 0 when the key is missing.
     */
    @SerializedName("filterCount")
    int filterCount;

    @SerializedName("selectedFacets")
    ArrayList<IdParams> selectedFacets;

    public int getFilterCount() {
        return filterCount;
    }

    public void setFilterCount(int filterCount) {
        this.filterCount = filterCount;
    }

    public ArrayList<IdParams> getSelectedFacets() {
        return selectedFacets;
    }

    public void setSelectedFacets(ArrayList<IdParams> selectedFacets) {
        this.selectedFacets = selectedFacets;
    }
}
