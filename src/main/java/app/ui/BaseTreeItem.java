/*
 * Generic tree node whose children and items lists hold wrapped nodes of type T, so a subclass
 * such as ContentItem can nest itself to any depth. Each node also carries display strings,
 * several boolean flags, an int count, a weight, a nullable Double probability and tag fields.
 */
package app.ui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import wrapper.ValueWrapper;
import java.util.ArrayList;
import java.util.List;

public class BaseTreeItem<T extends BaseComponent> extends BaseComponent {
    public boolean hidden;
    public boolean locked;
    public boolean enabled;
    public boolean selected = false;

    public ImageComponent image;

    /**
     * children starts as an empty list so adding to it needs no null check; items has no default
     * and stays null until set.
     */
    public List<ValueWrapper<T>> children = new ArrayList<>();
    public String label, badge, iconUrl, tooltip, description;
    public String title;
    public String subtitle;

    @Expose
    @SerializedName("isHeading")
    public boolean heading;

    @Expose
    @SerializedName("isExpandable")
    public boolean expandable;

    @Expose
    @SerializedName("isNew")
    public boolean newItem;

    public int count;
    public double weight;

    public String text;
    public boolean isHeading;
    public boolean isNew;
    public Double probability;
    public boolean isExpandable;
    public String tagName;
    public String tagColour;
    public String subtext;
    public boolean showInViewMore;
    public boolean autoExpand;
    public boolean divider;
    public int childViewMoreCount;
    public List<ValueWrapper<T>> items;
    public String levelType;
    public String nodeId;
    public String actionText;
}  //BaseTreeItem
