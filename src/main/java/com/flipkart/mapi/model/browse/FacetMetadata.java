/*
 * Carries display flags and range bounds for one facet, held by BrowseResult as its metadata. The
 * JSON key isSearchable maps to the field searchable, which is read through isSearchable and set
 * through setIsSearchable. The fields are package-private so FacetMetadataTypeAdapter can set them
 * directly.
 */
package com.flipkart.mapi.model.browse;

import com.google.gson.annotations.SerializedName;

public class FacetMetadata {
    @SerializedName("nested")
    boolean nested;
    @SerializedName("groupedFacets")
    boolean groupedFacets;
    /**
     * This field starts true, so when FacetMetadataTypeAdapter builds the object with new and the
     * JSON has no showCount key, showCount stays true. The other booleans start false.
     */
    @SerializedName("showCount")
    boolean showCount = true;
    @SerializedName("expandableView")
    boolean expandableView;
    @SerializedName("start")
    String start;
    @SerializedName("end")
    String end;
    @SerializedName("isSearchable")
    boolean searchable;
    /**
     * Because this is a primitive long, an absent key leaves it at 0 and it can never be null.
     */
    @SerializedName("defaultPincode")
    long defaultPincode;

    public long getDefaultPincode() {
        return defaultPincode;
    }

    public String getEnd() {
        return end;
    }

    public String getStart() {
        return start;
    }

    public boolean isExpandableView() {
        return expandableView;
    }

    public boolean isGroupedFacets() {
        return groupedFacets;
    }

    public boolean isNested() {
        return nested;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public boolean isShowCount() {
        return showCount;
    }

    public void setDefaultPincode(long defaultPincode) {
        this.defaultPincode = defaultPincode;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setExpandableView(boolean expandableView) {
        this.expandableView = expandableView;
    }

    public void setGroupedFacets(boolean groupedFacets) {
        this.groupedFacets = groupedFacets;
    }

    public void setIsSearchable(boolean isSearchable) {
        this.searchable = isSearchable;
    }

    public void setNested(boolean nested) {
        this.nested = nested;
    }

    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }

    public void setStart(String start) {
        this.start = start;
    }
}
