/*
 * Extends SponsoredItem with item text, a selected flag, a state string, further text and a Page
 * icon.
 */
package app.widget.model;

import app.catalog.SponsoredItem;
import app.model4.Page;

public class WidgetItem extends SponsoredItem {
    public String itemText;
    public boolean selected;

    public String state;
    public String text;
    public Page addToCartTeenyIcon;
}
