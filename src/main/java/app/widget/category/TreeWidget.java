/*
 * Shows category data as an expandable tree inside a vertical container. createView must run first
 * to create that container as rootView. On each bind, bindData clears the container and builds a
 * new AndroidTreeView from the element list. Each top-level ContentItem becomes a header node, and
 * its children are built recursively. A node click copies the node's value and the node itself
 * onto the holder view's tags, and onNodeClicked reads the value back to navigate. A null list
 * hides the widget and removes it from its screen.
 */
package app.widget.category;

import app.database.WidgetDetails;
import app.ui.BaseComponent;
import app.ui.ContentItem;

import wrapper.ValueWrapper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customwidget.viewholders.HeaderHolder;
import com.flipkart.shopsy.customwidget.viewholders.LeafHolder;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.List;

/**
 * A widget that displays a tree structure for categories.
 *
 * <p>This class extends {@link BaseWidget} and builds an {@link AndroidTreeView}
 * from the widget data.</p>
 */
public class TreeWidget extends BaseWidget {

    /**
     * Header and leaf nodes differ only in their view holder; in both, the wrapper becomes the
     * node's value.
     */
    private TreeNode createHeaderNode(ValueWrapper valueWrapper) {
        return new TreeNode(valueWrapper).setViewHolder(new HeaderHolder(rootView.getContext()));
    }

    private TreeNode createLeafNode(ValueWrapper valueWrapper) {
        return new TreeNode(valueWrapper).setViewHolder(new LeafHolder(rootView.getContext()));
    }

    /**
     * Recursive: a wrapper whose ContentItem has at least one child becomes a header, and each
     * child is built the same way; null wrappers, non-ContentItem values, and items with null or
     * empty children become leaves. Example: A with child B, and B with child C, gives header A,
     * header B and leaf C.
     */
    private TreeNode buildTreeNode(ValueWrapper valueWrapper) {
        ContentItem item = null;
        if (valueWrapper != null && valueWrapper.value instanceof ContentItem) {
            item = (ContentItem) valueWrapper.value;
        }
        List<ValueWrapper<ContentItem>> children = item != null ? item.children : null;

        TreeNode treeNode;

        if (children != null && !children.isEmpty()) {
            treeNode = createHeaderNode(valueWrapper);
            for (ValueWrapper child : children) {
                treeNode.addChild(buildTreeNode(child));
            }
        } else {
            treeNode = createLeafNode(valueWrapper);
        }

        return treeNode;
    }

    private AndroidTreeView buildTreeView(List<ValueWrapper<BaseComponent>> components) {

        // rootNode is handed to the tree view before any nodes exist, so the headers added to it
        // in the loop below end up in that view.
        TreeNode rootNode = TreeNode.root();

        AndroidTreeView androidTreeView = new AndroidTreeView(getContext(), rootNode);
        androidTreeView.setDefaultContainerStyle(R.style.tree_header_container, true);
        androidTreeView.l(false);

        for (ValueWrapper<BaseComponent> component : components) {
            ContentItem contentItem = null;
            if (component.value instanceof ContentItem) {
                contentItem = (ContentItem) component.value;
            }

            // only content items become top-level nodes
            if (contentItem == null) {
                continue;
            }

            // Top-level items always become headers, even with null or empty children, whereas
            // nested items in that case become leaves.
            TreeNode rootTreeNode = createHeaderNode(component);

            if (contentItem.children != null) {
                for (ValueWrapper valueWrapper : contentItem.children) {
                    TreeNode childNode = buildTreeNode(valueWrapper);
                    rootTreeNode.addChild(childNode);
                }
            }

            rootNode.addChild(rootTreeNode);
        }

        return androidTreeView;
    }

    /**
     * Only views tagged with a ValueWrapper are handled, and navigation runs only when that
     * wrapper carries navigation data; the action is reported against the category page type.
     */
    void onNodeClicked(View view) {
        if (!(view.getTag() instanceof ValueWrapper)) {
            return;
        }

        ValueWrapper valueWrapper = (ValueWrapper) view.getTag();

        if (valueWrapper != null) {
            if (valueWrapper.navigationData != null) {
                performAction(valueWrapper.navigationData, PageTypeUtils.CategoryPage, null);
            }

        }
    }

    @Override
    public void bindData(WidgetDetails data, WidgetPageInfo widgetPageInfo, WidgetHost host) {
        super.bindData(data, widgetPageInfo, host);

        List<ValueWrapper<BaseComponent>> components = getWidgetDataList(data);
        if (components != null) {
            // The cast relies on createView having set rootView to a LinearLayout.
            LinearLayout linearLayoutContainer = (LinearLayout) this.rootView;

            // Rebinding replaces the earlier tree instead of stacking a second one below it.
            if (linearLayoutContainer.getChildCount() > 0) {
                linearLayoutContainer.removeAllViews();
            }

            AndroidTreeView androidTreeView = buildTreeView(components);

            linearLayoutContainer.addView(androidTreeView.getView());

            // The listener is set after the tree view is built and added; it writes the clicked
            // node's data and the node itself onto the holder view, so onNodeClicked can work from
            // the view alone.
            androidTreeView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
                @Override
                public void onClick(TreeNode node, Object data) {

                    View view = node.getViewHolder().getView();
                    view.setTag(data);
                    view.setTag(R.id.tree_node, node);
                    onNodeClicked(view);
                }
            });

        } else {
            //hiding this widget if there is no data
            rootView.setVisibility(View.GONE);
            // The id and screen id come from the same details object that was passed to bindData.
            removeWidget(data.get_id(), data.getScreen_id());
        }
    }

    @Override
    public View createView(ViewGroup viewGroup) {
        // The container is built in code rather than inflated, and bindData later fills it with
        // the tree view.
        LinearLayout linearLayoutContainer = new LinearLayout(viewGroup.getContext());
        linearLayoutContainer.setOrientation(LinearLayout.VERTICAL);
        rootView = linearLayoutContainer;
        return linearLayoutContainer;
    }
}
