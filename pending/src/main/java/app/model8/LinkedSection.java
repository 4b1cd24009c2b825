package app.model8;

/**
 * Widget section that also carries a Link, and it inherits the widget, visibility and position
 * fields.
 */
public class LinkedSection extends WidgetSection {

    public Link link;
}
