/*
 * Pairs one ButtonData with a list of Payload facet responses, tagged by a type string as
 * ImageLeafValue and TabLeafValue are.
 */
package ui;

import app.model.payload.Payload;
import app.ui.ButtonData;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by FacetLeafValueTypeAdapter.
 */
public class FacetLeafValue implements Serializable {
    public ButtonData button;
    public List<Payload> facetResponses;
    public String type;
}
