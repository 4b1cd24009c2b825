/*
 * Model for a facet block that adds a button, a list of facet responses and a maximum item count
 * to what BaseModel holds. FacetComponentTypeAdapter reads and writes these public fields
 * directly.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.model4.BaseModel;
import app.model4.ButtonData2;
import app.widget3.FacetResponse;

import java.util.List;

public class FacetComponent extends BaseModel {

    public ButtonData2 button;
    public List<FacetResponse> facetResponses;
    /**
     * A primitive, so it is 0 until it is set.
     */
    public int maxItems;

    public ButtonData2 getButton() {
        return this.button;
    }

    public List<FacetResponse> getFacetResponses() {
        return this.facetResponses;
    }

    public int getMaxItems() {
        return this.maxItems;
    }

    public void setButton(ButtonData2 button) {
        this.button = button;
    }

    public void setFacetResponses(List<FacetResponse> facetResponseList) {
        this.facetResponses = facetResponseList;
    }

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

}
