/*
 * createView inflates the layout and caches the view holder, path container, train path and text
 * path, so it must run before bindData. validateData requires the first component to be a
 * ProgressBlock with navigation data, tags and a title. bindData binds that block's header through
 * the holder, sizes the train path and marks its active step, and passes the same tags to the text
 * path. It shows the path container only when there is at least one tag.
 */
package widgets;

import app.cart.model.ProductPageData;
import wrapper.ValueWrapper;
import app.database.WidgetDetails;
import app.model8.BaseEntity;
import app.ui.BaseComponent;
import app.ui.ProgressBlock;
import app.model4.WidgetHeader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.oit.TextPath;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.oit.TrainPath;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.List;

/**
 * Shows a step path built from the first component's tags, with its title marking the
 * current step.
 */
public class PathWidget extends LayoutWidget {
    private LinearLayout pathContainer;
    private TrainPath trainPath;
    private TextPath textPath;
    private WidgetViewHolder viewHolder;

    @Override
    public void bindData(WidgetDetails widgetDetails, WidgetPageInfo pageInfo, WidgetHost widgetHost) {
        super.bindData(widgetDetails, pageInfo, widgetHost);
        List<ValueWrapper<BaseComponent>> components = getWidgetDataList(widgetDetails);
        boolean pathVisible = false;
        // When the list is empty or its first value is not a ProgressBlock, nothing below runs, so
        // the container's visibility and the root's tags keep their earlier state.
        if (!StringUtils.isNullOrEmpty(components) && components.get(0).value instanceof ProgressBlock) {
            ProgressBlock progressBlock = (ProgressBlock) components.get(0).value;
            if (progressBlock != null) {
                viewHolder.bind(widgetHost, progressBlock);
                List<String> pathItems = progressBlock.tags;
                // An empty tag list keeps pathVisible false, so the header content still binds but
                // the path container is hidden.
                if (pathItems != null && pathItems.size() > 0) {
                    pathVisible = true;
                    List<String> items = progressBlock.tags;
                    // Example: tags [Ordered, Packed, Shipped] with title Packed give a train of
                    // length 3 with index 1 active, and a title not in the list gives -1.
                    setupPath(items, indexOfItem(items, progressBlock.title));
                    setPathData(items);
                }
            }
            // Tracking and navigation are attached to the clickable root even when the path is
            // hidden.
            WidgetViewHelper.storeTrackingTag(rootView, components.get(0).tracking);
            rootView.setTag(components.get(0).navigationData);
            if (pathVisible) {
                pathContainer.setVisibility(View.VISIBLE);
            } else {
                pathContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        rootView = (LinearLayout) inflater.inflate(R.layout.path_widget_layout, parent, false);
        viewHolder = new WidgetViewHolder(rootView);
        pathContainer = rootView.findViewById(R.id.path_container);
        trainPath = rootView.findViewById(R.id.train_path);
        textPath = rootView.findViewById(R.id.text_path);
        // Root clicks reach LayoutWidget.onClick, which sends the stored tracking map first.
        rootView.setOnClickListener(this);
        return rootView;
    }

    @Override
    public boolean validateData(BaseEntity baseEntity, ValueWrapper<WidgetHeader> header, ProductPageData pageData) {
        List<ValueWrapper<BaseComponent>> components = getWidgetDataList(baseEntity);
        if (StringUtils.isNullOrEmpty(components)) {
            return false;
        }
        if (!(components.get(0).value instanceof ProgressBlock)) {
            return false;
        }
        ProgressBlock primarySection = (ProgressBlock) components.get(0).value;
        // Requires non-null tags (the path) and title (its active item) but allows an empty list, which bindData
        // then handles by hiding the path.
        return primarySection != null
                && components.get(0).navigationData != null
                && primarySection.tags != null
                && primarySection.title != null;
    }

    /**
     * Returns the first matching position, so a duplicated tag resolves to its earliest step; no
     * match gives -1.
     */
    private int indexOfItem(List<String> elements, String element) {
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i).equals(element)) {
                return i;
            }
        }
        return -1;
    }

    private void setPathData(List<String> data) {
        textPath.setData(data);
    }

    private void setupPath(List<String> pathItems, int selectedItemIndex) {
        // Width fills the parent and height comes from a dimension resource; the layout params are
        // rebuilt on every bind.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.oos_path_height));
        trainPath.setLayoutParams(layoutParam);
        trainPath.setLength(pathItems.size());
        trainPath.setActive(selectedItemIndex);
    }
}
