/*
 * Pairs a ButtonData2 with two independent lists of FacetResponse, facets and facetResponses.
 */
package app.model4;

import app.widget3.FacetResponse;

import java.util.List;

public class ButtonFacetItem extends BaseModel {
    public ButtonData2 button;
    public List<FacetResponse> facets;

    public List<FacetResponse> facetResponses;
}
