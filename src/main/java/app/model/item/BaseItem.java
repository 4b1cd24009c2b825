package app.model.item;

import app.ui.BaseComponent;

/**
 * Base item with common display properties.
 *
 * @see BaseComponent
 */
public class BaseItem extends BaseComponent {
    /**
     * visible is false until set.
     */
    public boolean visible;
    public String title;
    public String subtitle;
    public String id;
    public String type;
    public String imageUrl;
    public String link;

    public String url;
}
