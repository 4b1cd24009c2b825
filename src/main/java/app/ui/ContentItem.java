/*
 * Tree node typed on itself, so its children are ContentItems; adds expansion, arrow and tab
 * fields.
 */
package app.ui;

public class ContentItem extends BaseTreeItem<ContentItem> {
    public boolean expanded;
    public String actionText;
    public boolean showArrow;
    public String arrowUrl;
    public String tabKey;
    public String tabType;
}
