/*
 * Renders the widget's data list as an expandable AndroidTreeView placed inside a vertical
 * LinearLayout. createView makes the empty layout. bindData clears it, builds a fresh tree from
 * the data list, adds the tree's view and registers a click listener. Each top-level
 * NestedListItem becomes a header node, and below it buildNode recurses: any item with non-empty
 * children becomes a header and any other item becomes a leaf. A click tags the clicked node's
 * view with the node value and the node, then onNodeTagClicked runs the wrapper's action, if it
 * has one.
 */
package app.widget.grid;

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

import app.database.WidgetDetails;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.model4.BaseModel;
import app.model4.ListItemModel;
import app.model4.NestedListItem;
import wrapper.ValueWrapper;

public class TreeWidget extends BaseWidget {

    /**
     * Both builders put the whole ValueWrapper into the TreeNode, not its inner model, and
     * onNodeTagClicked later acts only on a tag that is a ValueWrapper. They differ only in using
     * LeafHolder or HeaderHolder, each created with rootView's context, so rootView must already
     * be set.
     */
    private TreeNode buildLeafNode(ValueWrapper node) {
        return new TreeNode(node).o(new LeafHolder(rootView.getContext()));
    }

    private TreeNode buildHeaderNode(ValueWrapper node) {
        return new TreeNode(node).o(new HeaderHolder(rootView.getContext()));
    }

    /**
     * Recursive. An item becomes a header only if it is a NestedListItem with at least one child;
     * a null wrapper, another model type, or a null or empty child list gives a leaf. For example,
     * an item with two childless children yields a header over two leaves. The depth of the
     * recursion follows the nesting of the data.
     */
    private TreeNode buildNode(ValueWrapper itemModelValueWrapper) {

        ListItemModel model = null;
        if (itemModelValueWrapper != null && itemModelValueWrapper.value instanceof NestedListItem) {
            model = (NestedListItem) itemModelValueWrapper.value;
        }

        List<ValueWrapper<BaseModel>> children = model == null ? null : model.children;
        TreeNode rootNode = null;
        if (children != null && !children.isEmpty()) {
            rootNode = buildHeaderNode(itemModelValueWrapper);
            for (ValueWrapper<BaseModel> child : children) {
                TreeNode treeNode = buildNode(child);
                rootNode.a(treeNode);
            }
        } else {
            rootNode = buildLeafNode(itemModelValueWrapper);
        }
        return rootNode;
    }

    private AndroidTreeView buildTree(List<ValueWrapper<BaseModel>> assortment) {
        // The node from TreeNode.l() is passed to the AndroidTreeView constructor, and each
        // top-level header built below is passed to its a method.
        TreeNode rootNode = TreeNode.l();
        AndroidTreeView treeView = new AndroidTreeView(getContext(), rootNode);
        treeView.m(R.style.TreeNodeStyle, true);
        treeView.l(false);

        // Unlike buildNode, every top-level NestedListItem becomes a header even when it has no
        // children. Entries whose value is not a NestedListItem are skipped entirely.
        for(ValueWrapper<BaseModel> dataModelWrapper : assortment) {
            NestedListItem dataModel;
            if (dataModelWrapper.value instanceof NestedListItem) {
                dataModel = (NestedListItem) dataModelWrapper.value;
            } else {
                dataModel = null;
            }

            if (dataModel != null) {
                List<ValueWrapper<BaseModel>> children = dataModel.children;
                TreeNode headerNode = buildHeaderNode(dataModelWrapper);
                // A null child list leaves the header with no children, the same result as an
                // empty list.
                if (children != null) {
                    for (ValueWrapper<BaseModel> child : children) {
                        TreeNode treeNode = buildNode(child);
                        headerNode.a(treeNode);

                    }
                }
                rootNode.a(headerNode);
            }

        }

        return treeView;
    }

    /**
     * Acts only when the view's tag is a ValueWrapper with a non-null action. That action is run
     * with PageTypeUtils.CategoryPage and a null third argument, and any other tag is ignored.
     */
    void onNodeTagClicked(View nodeView) {
        if(nodeView.getTag() instanceof ValueWrapper){

            ValueWrapper nodeWrapper = (ValueWrapper) nodeView.getTag();
            if(nodeWrapper!=null){
                RenderableAction action = nodeWrapper.action;
                if(action!=null){
                    performAction(action, PageTypeUtils.CategoryPage,null);
                }

            }

        }

    }

    /**
     * Binds data to the widget from the provided WidgetDetails.
     *
     * @param model                   The WidgetDetails containing the data.
     * @param widgetPageInfo          The WidgetPageInfo containing page-related information.
     * @param multiWidgetHost2Instance The instance of WidgetHost.
     */
    @Override
    public void bindData(WidgetDetails model, WidgetPageInfo widgetPageInfo, WidgetHost multiWidgetHost2Instance) {
        super.bindData(model, widgetPageInfo, multiWidgetHost2Instance);
        List<ValueWrapper<BaseModel>> assortment = getWidgetDataList(model);
        if (assortment != null) {

            // The cast holds only because createView set rootView to a LinearLayout, so createView
            // must run before bindData.
            LinearLayout widgetLayout = (LinearLayout) rootView;

            // Old views are removed so that a repeated bind replaces the previous tree instead of
            // stacking a second tree under it.
            if(widgetLayout.getChildCount()>0){
                widgetLayout.removeAllViews();
            }

            // A new tree is built on every bind from the current list. An empty list still adds a
            // tree view, just one with no headers.
            AndroidTreeView treeView = buildTree(assortment);
            widgetLayout.addView(treeView.i());
            // The listener receives the clicked node and its value. Both are stored as tags on the
            // node's view, the node under R.id.tree_node_wrapper, before onNodeTagClicked reads
            // the plain tag.
            treeView.n(new TreeNode.a_2() {
                @Override
                public void onClick(TreeNode nodeWrapper, Object value) {
                    View nodeView = nodeWrapper.g().getView();
                    nodeView.setTag(value);
                    nodeView.setTag(R.id.tree_node_wrapper, nodeWrapper);
                    onNodeTagClicked(nodeView);
                }
            });
        } else {
            // A null data list hides the layout and asks for removal by widget id and screen id.
            // Any tree from an earlier bind stays in the layout, but hidden.
            rootView.setVisibility(View.GONE);
            removeWidget(model.get_id(), model.getScreen_id());
        }

    }

    @Override
    public View createView(ViewGroup parent) {

        // Built in code rather than inflated: a single vertical LinearLayout that bindData fills
        // with the tree view.
        LinearLayout widgetLayout = new LinearLayout(parent.getContext());
        widgetLayout.setOrientation(LinearLayout.VERTICAL);
        rootView = widgetLayout;
        return rootView;
    }
}
