/*
 * Facet that adds lender, type and a separate consent-detail value list.
 */
package facet;

import java.util.List;

public class FacetGroup extends FacetBase {

    public String lender;
    public String type;
    public List<FacetValue> consentDetails;
}
