package app.model.item;

import java.util.List;

/**
 * An item that holds a list of child item details and a tag.
 *
 * @see BaseItem
 */
public class ExpandableItem extends BaseItem {
    public String parentTitle;
    public String parentId;
    /**
     * children and tag start null, so check them before use.
     */
    public List<ItemDetails> children;
    public ItemTag tag;
}
