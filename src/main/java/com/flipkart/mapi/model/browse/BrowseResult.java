/*
 * Holds one browse facet result parsed from JSON: a resource, a selected range, a list of key and
 * display-value pairs, a type string and facet metadata. The fields are package-private, so
 * BrowseResultTypeAdapter in the same package reads and writes them directly, while other callers
 * use the getters and setters.
 */
package com.flipkart.mapi.model.browse;

import app.widget3.SelectableParams;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BrowseResult {

    @SerializedName("resource")
    SelectableParams resource;
    @SerializedName("selectedRange")
    Range selectedRange;
    @SerializedName("values")
    ArrayList<KeyValue> values;
    @SerializedName("type")
    String type;
    @SerializedName("metadata")
    FacetMetadata metadata;

    public FacetMetadata getMetadata() {
        return metadata;
    }

    /**
     * Returns the field stored under the JSON key "resource". Note that this accessor's name
     * differs from both the field and the key.
     */
    public SelectableParams getResourceResponse() {
        return resource;
    }

    public Range getSelectedRange() {
        return selectedRange;
    }

    public String getType() {
        return type;
    }

    public ArrayList<KeyValue> getValues() {
        return values;
    }

    public void setMetadata(FacetMetadata metaData) {
        metadata = metaData;
    }

    public void setResourceResponse(SelectableParams resourceResponse) {
        resource = resourceResponse;
    }

    public void setSelectedRange(Range selectedRange) {
        this.selectedRange = selectedRange;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValues(ArrayList<KeyValue> values) {
        this.values = values;
    }
}
