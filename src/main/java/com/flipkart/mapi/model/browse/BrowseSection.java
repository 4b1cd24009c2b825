/*
 * Models one section of browse results: a title, an id and a type, a list of BrowseItem values, a
 * "range" payload typed as BrowseResult, and facet metadata. Fields are bound with @SerializedName
 * and exposed through getters and setters. BrowseSectionTypeAdapter reads and writes the fields
 * directly.
 */
package com.flipkart.mapi.model.browse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BrowseSection {

    /**
     * The only public field here; it can be changed without going through setValues.
     */
    @SerializedName("values")
    public ArrayList<BrowseItem> values;
    @SerializedName("title")
    String title;
    @SerializedName("id")
    String id;
    /**
     * The JSON key is "range" while the field is ranges. BrowseSectionTypeAdapter repeats the
     * literal "range", so both must change together.
     */
    @SerializedName("range")
    BrowseResult ranges;
    @SerializedName("metadata")
    FacetMetadata metadata;
    @SerializedName("type")
    String type;

    public String getId() {
        return id;
    }

    public FacetMetadata getMetadata() {
        return metadata;
    }

    public BrowseResult getRanges() {
        return ranges;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public ArrayList<BrowseItem> getValues() {
        return values;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMetadata(FacetMetadata metadata) {
        this.metadata = metadata;
    }

    public void setRanges(BrowseResult ranges) {
        this.ranges = ranges;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValues(ArrayList<BrowseItem> values) {
        this.values = values;
    }
}
