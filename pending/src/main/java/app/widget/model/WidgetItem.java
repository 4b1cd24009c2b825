package app.widget.model;

import app.catalog.SponsoredItem;

public class WidgetItem extends SponsoredItem {
    public String itemText;
    /**
     * Adds display text and a selection flag that defaults to false.
     */
    public boolean selected;
}
