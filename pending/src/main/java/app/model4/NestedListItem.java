package app.model4;

/**
 * Binds T to itself, so children are NestedListItems and form a tree of any depth.
 */
public class NestedListItem extends ListItemModel<NestedListItem>{
}
