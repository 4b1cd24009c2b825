/*
 * Builds a tree of views with their bounds. addChildNode creates the child list on first use.
 * deleteNode tears down a whole subtree: it detaches the node from its parent, deletes each child
 * recursively and clears every field.
 */
package com.flipkart.viewabilitytracker;

import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

// Node of a tree mirroring the view hierarchy, holding each view's bounds.
class ViewTreeNode {
    View view;
    ViewTreeNode parent;
    CopyOnWriteArrayList<ViewTreeNode> children;
    ViewRect bounds;
    boolean attached;

    ViewTreeNode(View view) {
        this.view = view;
        bounds = new ViewRect();
    }

    public void addChildNode(ViewTreeNode node) {
        if (children == null)
            children = new CopyOnWriteArrayList<>();
        children.add(node);
    }

    public void deleteNode() {
        if (parent != null)
            parent.removeChildNode(this);
        if (children != null) {
            // Each child's deleteNode removes that child from this list while the loop runs; the
            // CopyOnWriteArrayList iterator walks a snapshot, so every child is still visited.
            for (ViewTreeNode node : children) {
                if (node != null)
                    node.deleteNode();
            }
            children.clear();
        }
        parent = null;
        bounds = null;
        view = null;
        attached = false;
    }

    public void removeChildNode(ViewTreeNode node) {
        if (node != null && children != null)
            children.remove(node);
    }
}
