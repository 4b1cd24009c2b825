// Stand-in for the maker's layout engine (com.flipkart.layoutengine): one built node of a layout: its view, its layout description and its children.
package com.flipkart.layoutengine.view;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class LayoutView {
    private final View view;
    private final JsonObject layout;
    private final LayoutView parent;
    private final List<LayoutView> children = new ArrayList<>();

    public LayoutView(View view, JsonObject layout, LayoutView parent) {
        this.view = view;
        this.layout = layout;
        this.parent = parent;
    }

    public View getView() {
        return view;
    }

    public JsonObject getLayout() {
        return layout;
    }

    public LayoutView getParent() {
        return parent;
    }

    public List<LayoutView> getChildren() {
        return children;
    }

    /** Adds the child's view to this node's view group. */
    public void addView(LayoutView child) {
        children.add(child);
        if (view instanceof ViewGroup && child.getView() != null && child.getView().getParent() == null) {
            ((ViewGroup) view).addView(child.getView());
        }
    }
}
