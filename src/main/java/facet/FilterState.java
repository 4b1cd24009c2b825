/*
 * Serializable filter state: selected, excluded, denied and granted value sets, plus enabled and
 * mandatory-access flags.
 */
package facet;

import java.io.Serializable;
import java.util.Set;

public class FilterState implements Serializable {
    public Set<String> selectedValues;
    public Set<String> excludedValues;
    public boolean enabled;

    public Set<String> accessDenied;
    public Set<String> accessGiven;
    public boolean mandatoryAccessGiven;
}
