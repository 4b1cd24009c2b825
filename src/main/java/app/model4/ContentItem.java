/*
 * Content entry model that can nest further ContentItem values through its wrapped entries list,
 * forming a tree.
 */
package app.model4;

import wrapper.ValueWrapper;

import java.util.List;

public class ContentItem extends BaseModel {
    public String subheading;
    public String link;
    public List<ValueWrapper<ContentItem>> entries;
    public OverlayCard overlay;
    public String title;
    public int rank;
    public Page page;
    public boolean enabled;
    public String heading;
    public String icon;
}
