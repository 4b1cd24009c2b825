/*
 * Builds the row view for a leaf node of the tree. It sets the item's title, may add a trailing
 * drawable, and makes one of four connector views visible, chosen from the node's i() and j()
 * results.
 */
package com.flipkart.shopsy.customwidget.viewholders;

import app.ui.ContentItem;
import wrapper.ValueWrapper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.unnamed.b.atv.model.TreeNode;

public class LeafHolder extends TreeNode.BaseNodeViewHolder<ValueWrapper<ContentItem>> {

    public LeafHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, ValueWrapper<ContentItem> value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.tree_leaf, null, false);
        // No null check guards the item here, unlike the header row, so value.value must be
        // non-null.
        ContentItem contentItem = value.value;
        TextView subHeaderText = view.findViewById(R.id.ir_text);
        subHeaderText.setText(contentItem.title);
        if (contentItem.showArrow) {
            subHeaderText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.header_holder_header_text, 0);
        }
        // Four cases: both true shows curve_node, only i() shows last_node, only j() shows
        // top_node, and neither shows mid_node. The other three connectors keep the visibility the
        // layout gives them.
        if (node.i() && node.j()) {
            view.findViewById(R.id.curve_node).setVisibility(View.VISIBLE);
        } else if (node.i()) {
            view.findViewById(R.id.last_node).setVisibility(View.VISIBLE);
        } else if (node.j()) {
            view.findViewById(R.id.top_node).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.mid_node).setVisibility(View.VISIBLE);
        }
        return view;
    }
}
