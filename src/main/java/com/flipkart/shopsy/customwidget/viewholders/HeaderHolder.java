/*
 * Builds the row view for an expandable header node of a tree view from a wrapped ContentItem, and
 * swaps the arrow image when the node is toggled. createNodeView inflates the row, fills in the
 * title and icon, and sets both the arrow view and the container style that the other two methods
 * read. Until it has run, getContainerStyle returns the default header style and toggle does
 * nothing.
 */
package com.flipkart.shopsy.customwidget.viewholders;

import app.ui.ContentItem;
import wrapper.ValueWrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;
import com.unnamed.b.atv.model.TreeNode;

import android.content.Context;

public class HeaderHolder extends TreeNode.BaseNodeViewHolder<ValueWrapper<ContentItem>> {

    /**
     * Assigned in createNodeView. It stays null before that call, or when the layout has no arrow
     * view, and toggle then leaves the row unchanged.
     */
    private ImageView arrowView;
    private int containerStyleRes = R.style.tree_header_container;

    public HeaderHolder(Context context) {
        super(context);
    }

    @Override
    public int getContainerStyle() {
        return containerStyleRes;
    }

    @Override
    public void toggle(boolean active) {
        if(arrowView != null) {
            if (active) {
                arrowView.setImageDrawable(DrawableHelper.getDrawable(context, R.drawable.tree_header_arrow_active));
            } else {
                arrowView.setImageDrawable(DrawableHelper.getDrawable(context, R.drawable.tree_header_arrow_inactive));
            }
        }
    }

    @Override
    public View createNodeView(TreeNode node, ValueWrapper<ContentItem> value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.tree_header, null, false);
        ContentItem contentItem = value.value;

        ImageView headerIcon = view.findViewById(R.id.ir_icon);
        TextView headerText = view.findViewById(R.id.ir_text);

        if(contentItem != null) {
            headerText.setText(contentItem.title);
            // Adds a drawable after the title text. A 0 for the other three sides means no
            // drawable there.
            if (contentItem.showArrow) {
                headerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.header_holder_header_text, 0);
            }
            ImageUtils.loadImage(headerIcon, contentItem.image, "EXPANDABLE", context);
        }
        arrowView = view.findViewById(R.id.arrow);
        // The alternate style is chosen when there is no item, when the item has a non-empty
        // arrowUrl, or when the layout lacks an arrow view. For example, an item with an empty
        // arrowUrl in a layout that has an arrow keeps the default style and hides the arrow
        // instead.
        if(value.value == null || !StringUtils.isNullOrEmpty(value.value.arrowUrl) || arrowView == null) {
            containerStyleRes = R.style.tree_header_container_alternate;
        } else {
            arrowView.setVisibility(View.GONE);
        }
        return view;
    }
}
