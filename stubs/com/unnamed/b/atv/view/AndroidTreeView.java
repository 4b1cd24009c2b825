// Stand-in for the AndroidTreeView library: lays a tree of nodes out as nested vertical lists; a
// tap on a node with children expands or collapses it, then the node's (or the default) click
// listener is told. l(boolean) keeps the short name the tree calls it by: whether expanding and
// collapsing are animated (this stand-in shows and hides at once either way).
package com.unnamed.b.atv.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.unnamed.b.atv.model.TreeNode;

public class AndroidTreeView {
    private final Context context;
    private final TreeNode root;
    private int containerStyle;
    private boolean containerZoom;
    private boolean animate = true;
    private TreeNode.TreeNodeClickListener defaultClickListener;

    public AndroidTreeView(Context context, TreeNode root) {
        this.context = context;
        this.root = root;
    }

    public void setDefaultContainerStyle(int style, boolean zoom) {
        this.containerStyle = style;
        this.containerZoom = zoom;
    }

    public void l(boolean animate) {
        this.animate = animate;
    }

    public void setDefaultNodeClickListener(TreeNode.TreeNodeClickListener listener) {
        this.defaultClickListener = listener;
    }

    public View getView() {
        LinearLayout list = newList();
        for (TreeNode child : root.getChildren()) list.addView(nodeView(child));
        return list;
    }

    private LinearLayout newList() {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return list;
    }

    private View nodeView(final TreeNode node) {
        LinearLayout container = newList();
        TreeNode.BaseNodeViewHolder holder = node.getViewHolder();
        if (holder == null) return container;
        if (holder.getContainerStyle() == 0) holder.setContainerStyle(containerStyle);
        View view = holder.getView();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view);
        final LinearLayout children = newList();
        for (TreeNode child : node.getChildren()) children.addView(nodeView(child));
        children.setVisibility(node.isExpanded() ? View.VISIBLE : View.GONE);
        container.addView(children);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!node.isLeaf()) {
                    node.setExpanded(!node.isExpanded());
                    children.setVisibility(node.isExpanded() ? View.VISIBLE : View.GONE);
                    node.getViewHolder().toggle(node.isExpanded());
                }
                TreeNode.TreeNodeClickListener listener = node.getClickListener() != null ? node.getClickListener() : defaultClickListener;
                if (listener != null) listener.onClick(node, node.getValue());
            }
        });
        return container;
    }
}
