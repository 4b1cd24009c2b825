/*
 * Groups ExpandableSection values under a title, subtitle and footer; ReviewPage holds one as
 * reviewSections.
 */
package app.catalog;

import java.io.Serializable;
import java.util.List;

public class SectionGroup implements Serializable {
    public String title;

    public String subtitle;

    public List<ExpandableSection> sections;

    public String footer;
}
