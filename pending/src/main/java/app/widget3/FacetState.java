package app.widget3;

import app.request.RequestInfo;
import Mg.c_2;

/**
 * Same shape as FacetResponse, but facets and filtersApplied use the Lg types, and it adds
 * uniqueIdentifier.
 */
public class FacetState extends RequestInfo {
    @c_2("count")
    public int count;

    @c_2("facets")
    public Lg.i_2 facets;

    @c_2("selected")
    public int selected;

    @c_2("filtersApplied")
    public Lg.o_2 filtersApplied;

    /**
     * Has no c_2 key, unlike the other fields, so it is set through setUniqueIdentifier or
     * directly.
     */
    public int uniqueIdentifier;

    public FacetState() {
    }

    public int getCount() {
        return count;
    }

    public Lg.i_2 getFacets() {
        return facets;
    }

    public Lg.o_2 getFiltersApplied() {
        return filtersApplied;
    }

    /**
     * The accessors are named SelectedCount, but they read and write the selected field.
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

    public void setFacets(Lg.i_2 facets) {
        this.facets = facets;
    }

    public void setFiltersApplied(Lg.o_2 filtersApplied) {
        this.filtersApplied = filtersApplied;
    }

    public void setSelectedCount(int selected) {
        this.selected = selected;
    }

    public void setUniqueIdentifier(int uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
    }

}
