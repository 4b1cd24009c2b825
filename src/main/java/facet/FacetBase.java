/*
 * Serializable base for a labeled, named facet holding FacetValue entries.
 */
package facet;

import java.io.Serializable;
import java.util.List;

public abstract class FacetBase implements Serializable {
    public String label;
    public String name;
    public List<FacetValue> values;
}
