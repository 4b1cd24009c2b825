/*
 * Serializable section pairing a list of LabelInfo groups with a list of SectionItem entries.
 */
package app.cart.model;

import java.io.Serializable;
import java.util.List;

public class PageSection implements Serializable {

    public List<LabelInfo> groups;
    public List<SectionItem> sections;
}
