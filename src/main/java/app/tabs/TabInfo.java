/*
 * Describes one tab: its id, content source, navigation action, fragment arguments and nested
 * child tabs. The tabType of "L1" or "L2" decides how the pager builds its page and tab view.
 */
package app.tabs;

import app.cart.model.NavigationData;
import app.ui.ContentItem;
import app.ui.ImageComponent;

import android.os.Bundle;

import java.util.List;

public class TabInfo {

    public final String id;
    public ContentItem source;
    public NavigationData action;
    public final String title;
    public final ImageComponent image;
    public final Bundle args;

    public List<TabInfo> children;
    public String tabType; //L1, L2
    public boolean selected;

    public TabInfo(String id, ContentItem source, NavigationData action, Bundle args, List<TabInfo> children, String tabType, boolean selected) {
        this.id = id;
        this.source = source;
        this.action = action;
        // Reads source at once, so a null source throws here, and later changes to source do not
        // update title or image.
        this.title = source.title;
        this.image = source.image;
        this.args = args;
        this.children = children;
        this.tabType = tabType;
        this.selected = selected;
    }
}
