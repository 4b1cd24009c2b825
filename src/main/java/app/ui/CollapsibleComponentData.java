/*
 * Collapsible section model with titles, four ContentCards slots, two DecisionCard lists and a
 * filterId string.
 */
package app.ui;

import java.util.List;

public class CollapsibleComponentData extends BaseComponent {
    public String title, subtitle;
    public ContentCards primaryContent;
    public ContentCards secondaryContent;
    public List<DecisionCard> decisionCards;

    public List<DecisionCard> cards;
    public ContentCards conclusion;
    public ContentCards introduction;
    public String filterId;
}
