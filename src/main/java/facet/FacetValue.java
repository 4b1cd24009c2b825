/*
 * Serializable facet entry: a value with selection and consent flags.
 */
package facet;

import java.io.Serializable;

public class FacetValue implements Serializable {
    public String value;
    public boolean selected;

    public String consentType;
    public boolean consentGiven;
}
