package app.model.widget;

import app.model4.SelectableItem;

/**
 * Adds an image URL to app.model4.SelectableItem, not to this package's SelectableItem.
 */
public class ImageWidgetData extends SelectableItem {
    public String imageUrl;
}
