package facets;

import java.io.Serializable;

/**
 * Response body of MapiService.getFacets.
 */
public class FacetsResponse implements Serializable {
}
