/*
 * Serializable layout holding a list of PageSection entries and a separate flat list of
 * SectionItem entries.
 */
package app.cart.model;

import java.io.Serializable;
import java.util.List;

public class PageLayout implements Serializable {

    public List<PageSection> sections;
    public List<SectionItem> items;
}
