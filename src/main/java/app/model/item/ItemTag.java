package app.model.item;

import app.ui.BaseComponent;

/**
 * A tag made of a code, a text and a color.
 */
public class ItemTag extends BaseComponent {
    public String code;
    public String text;
    /**
     * All three fields are strings and start null.
     */
    public String color;
}
