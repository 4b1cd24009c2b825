/*
 * Models one node of a browse tree as bound from JSON: an id, a title and a subtitle, a count, a
 * resource payload, type and colour strings, three flags and a nested list of further nodes of the
 * same class. Each field carries an @SerializedName key for reflective Gson binding.
 * BrowseItemTypeAdapter in this package reads and writes the package-private fields directly,
 * bypassing the getters and setters.
 */
package com.flipkart.mapi.model.browse;

import app.widget3.SelectableParams;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BrowseItem {
    @SerializedName("id")
    String id;


    @SerializedName("title")
    String title;

    @SerializedName("count")
    int count;

    /**
     * The JSON key is "resource" but the field and accessors say resourceResponse.
     * BrowseItemTypeAdapter spells "resource" as its own string literal, so renaming the key means
     * changing both places.
     */
    @SerializedName("resource")
    SelectableParams resourceResponse;

    @SerializedName("type")
    String type;

    @SerializedName("color")
    String color;

    /**
     * Stored as a String, unlike the int count. When read through Gson's string adapter, a JSON
     * number such as 3 arrives as "3".
     */
    @SerializedName("selectedCount")
    String selectedCount;

    /**
     * Defaults to false when the key is missing, as do leafNode and highlighted, since they are
     * primitives.
     */
    @SerializedName("childCategory")
    boolean childCategory;

    @SerializedName("leafNode")
    boolean leafNode;

    @SerializedName("subTitle")
    String subTitle;

    @SerializedName("highlighted")
    boolean highlighted;

    /**
     * The list holds items of this same class, so the tree can nest to any depth. It stays null
     * when the "child" key is absent.
     */
    @SerializedName("child")
    ArrayList<BrowseItem> children;

    public boolean getChildCategory() {
        return childCategory;
    }

    public ArrayList<BrowseItem> getChildren() {
        return children;
    }

    public String getColor() {
        return color;
    }

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public boolean getLeafNode() {
        return leafNode;
    }

    public SelectableParams getResourceResponse() {
        return resourceResponse;
    }

    public String getSelectedCount() {
        return selectedCount;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setChildCategory(boolean childCategory) {
        this.childCategory = childCategory;
    }

    /**
     * Stores the given list reference; later changes made through either reference are seen by
     * both.
     */
    public void setChildren(ArrayList<BrowseItem> children) {
        this.children = children;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeafNode(boolean leafNode) {
        this.leafNode = leafNode;
    }

    public void setResourceResponse(SelectableParams resourceResponse) {
        this.resourceResponse = resourceResponse;
    }

    public void setSelectedCount(String selectedCount) {
        this.selectedCount = selectedCount;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
