/*
 * Generic list item model with display texts, flags, weights, tags and child items of type T held
 * in wrappers. T must extend BaseModel, and NestedListItem binds T to itself to form a tree.
 */
package app.model4;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

import wrapper.ValueWrapper;

import java.util.ArrayList;
import java.util.List;

public class ListItemModel<T extends BaseModel> extends BaseModel{

    public String title;
    public String subtitle;
    public String description;
    public int index;
    public Page icon;
    public String badge;
    public String note;
    public boolean enabled;
    public boolean visible;
    public boolean selected;

    /**
     * The three is-prefixed flags are read through Gson annotations that keep their JSON keys. The
     * other booleans default to false and the doubles to 0.
     */
    @Expose
    @SerializedName("isNew")
    public boolean isNew;
    @Expose
    @SerializedName("isExpandable")
    public boolean isExpandable;
    @Expose
    @SerializedName("isHeading")
    public boolean isHeading;
    public boolean primary;
    public double weight;
    public String detail;
    public String label;

    /**
     * Initialized empty, so a new item has no children but a non-null list, unless something later
     * assigns null.
     */
    public List<ValueWrapper<T>> children = new ArrayList<>();

    public Page image;
    public String text;
    public double probability;
    public String tagName;
    public String tagColour;
    public String subtext;
    public boolean showInViewMore;
    public boolean autoExpand;
    public boolean divider;
    public String levelType;
    public String nodeId;
    public String actionText;
}
