/*
 * Expandable list adapter over a JSON array, where each item gives one group with exactly one
 * child. Both header and child views come from build, which asks the layout builder for a fresh
 * layout bound to the group's item. A new view is built on every call instead of reusing
 * convertView. Ids are positions and are reported as unstable.
 */
package com.flipkart.shopsy.wike.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;

import com.flipkart.layoutengine.builder.LayoutBuilder;
import com.flipkart.layoutengine.view.LayoutView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Each item of the data set is one group: its header is the group layout and, once expanded, its
 * one child is the item layout, both bound to that item (the builder applies no style sheet).
 */
public class ProteusExpandableAdapter extends BaseExpandableListAdapter {
    private final JsonArray dataSet;
    private final LayoutBuilder layoutBuilder;
    private final JsonObject groupLayout;
    private final JsonObject itemLayout;

    public ProteusExpandableAdapter(JsonArray dataSet, LayoutBuilder layoutBuilder, JsonObject groupLayout,
                                    JsonObject itemLayout, JsonObject styles) {
        this.dataSet = dataSet;
        this.layoutBuilder = layoutBuilder;
        this.groupLayout = groupLayout;
        this.itemLayout = itemLayout;
    }

    @Override public int getGroupCount() {
        return dataSet.size();
    }

    @Override public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, so the child position is 0 and getChild returns the
        // group's own item.
        return 1;
    }

    @Override public Object getGroup(int groupPosition) {
        return dataSet.get(groupPosition);
    }

    @Override public Object getChild(int groupPosition, int childPosition) {
        return dataSet.get(groupPosition);
    }

    @Override public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override public long getChildId(int groupPosition, int childPosition) {
        // Always 0 with a single child, so this id is unique only within its group.
        return childPosition;
    }

    @Override public boolean hasStableIds() {
        return false;
    }

    @Override public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return build(groupLayout, groupPosition, parent);
    }

    @Override public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return build(itemLayout, groupPosition, parent);
    }

    @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private View build(JsonObject layout, int groupPosition, ViewGroup parent) {
        JsonElement item = dataSet.get(groupPosition);
        // A data item that is not a JSON object is built with null data; for example, a bare
        // string renders the layout unbound. The group position is passed as the item's index.
        LayoutView built = layoutBuilder.build(parent, layout, item.isJsonObject() ? item.getAsJsonObject() : null, groupPosition, null);
        // When the builder returns null, an empty FrameLayout stands in, so the list always gets a
        // view.
        return built != null ? built.getView() : new FrameLayout(parent.getContext());
    }
}
