package app.model4;

import java.util.List;
import wrapper.ValueWrapper;

/**
 * Binds T to itself, so children are NestedListItems and form a tree of any depth.
 */
public class NestedListItem extends ListItemModel<NestedListItem>{

    public Page image;
    public String text;
    public double probability;
    public String tagName;
    public String tagColour;
    public String subtext;
    public boolean showInViewMore;
    public boolean autoExpand;
    public boolean divider;
    public int childViewMoreCount;
    public List<ValueWrapper<NestedListItem>> items;
    public String levelType;
    public String nodeId;
    public String actionText;
}
