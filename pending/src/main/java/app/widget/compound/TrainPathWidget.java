/*
 * Shows one progress item: its main area through ItemViewHolder and, below it, a step track drawn
 * by TrainPath and labelled by TextPath. validateData requires the first item to be a
 * ProgressBlock with an action, a steps list and a current step, and bindData reads only that
 * first item. The current step's position in the list picks the active point on the track, and the
 * progress container is shown only when there is at least one step. The whole root view is the tap
 * target and carries the item's action and tracking.
 */
package app.widget.compound;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.oit.TextPath;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.oit.TrainPath;
import com.flipkart.shopsy.utils.StringUtils;

import app.cart.model.ProductPageData;

import java.util.List;

import app.database.WidgetDetails;

import wrapper.ValueWrapper;

import app.model4.BaseModel;
import app.model4.ProgressBlock;
import app.model4.WidgetHeader;

import app.model8.BaseEntity;

public class TrainPathWidget extends ProductWidget2 {
    private ItemViewHolder itemHolder;
    private TextPath textPath;
    private TrainPath trainPath;
    private LinearLayout progressContainer;


    /**
     * Linear search by equals that returns the first matching index, or -1 when the target is
     * absent; for steps ["a","b","c"] and target "b" it returns 1.
     */
    private int indexOfItem(List<String> itemList, String targetItem) {

        for (int index = 0; index < itemList.size(); index++) {
            String item = itemList.get(index);
            if (item.equals(targetItem)) {
                return index;
            }
        }
        return -1;
    }

    private void setTextPathData(List<String> itemList) {
        textPath.setData(itemList);
    }

    /**
     * The height is a pixel dimension resource, the length is the step count, and the active point
     * is the index found by indexOfItem, so three steps with "b" current gives length 3 and active
     * 1.
     */
    private void setupTrainPath(List<String> itemList, int currentIndex) {
        int trainPathHeight = getContext().getResources().getDimensionPixelSize(R.dimen.oit_train_path_height);
        trainPath.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, trainPathHeight));
        trainPath.setLength(itemList.size());
        trainPath.setActive(currentIndex);
    }

    @Override
    public void bindData(WidgetDetails model, WidgetPageInfo pageInfo, WidgetHost multiWidgetHost) {
        super.bindData(model, pageInfo,multiWidgetHost);

        List<ValueWrapper<BaseModel>> itemList = getWidgetDataList(model);
        // Stays false unless a non-empty steps list is bound; it then decides whether the progress
        // container is shown.
        boolean hasVisibleContent = false;
        // If the list is empty or the first value is not a ProgressBlock, nothing in the view
        // changes, including the container's visibility.
        if (!StringUtils.isNullOrEmpty(itemList) && itemList.get(0).value instanceof ProgressBlock) {
            ProgressBlock dataItem = (ProgressBlock) itemList.get(0).value;

            if (dataItem != null) {
                itemHolder.bindWidgetData(multiWidgetHost,dataItem);
                List<String> steps = dataItem.steps;

                if (steps!= null && steps.size() > 0) {
                    int currentPos = indexOfItem(steps, dataItem.currentStep);
                    setupTrainPath(steps, currentPos);
                    setTextPathData(steps);
                    hasVisibleContent = true;

                }
            }
            // Tracking and action go on the root even when the block is null or has no steps, so
            // the whole card stays tappable.
            WidgetViewUtils.setTrackingTag(rootView,itemList.get(0).tracking);
            rootView.setTag(itemList.get(0).action);

            if (hasVisibleContent) {
                progressContainer.setVisibility(View.VISIBLE);
            } else {
                progressContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        LinearLayout witDynamicView = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.train_path_item, parent, false);
        rootView = witDynamicView;
        // The holder looks up its five ids inside this same layout.
        itemHolder = new ItemViewHolder(rootView);
        progressContainer = (LinearLayout) rootView.findViewById(R.id.tp_progress_container);
        trainPath = (TrainPath) rootView.findViewById(R.id.tp_train_path);
        textPath = (TextPath) rootView.findViewById(R.id.tp_text_path);

        rootView.setOnClickListener(this);

        return rootView;
    }


    @Override
    public boolean validateData(BaseEntity model, ValueWrapper<WidgetHeader> headerVal, ProductPageData attributes) {
        List<ValueWrapper<BaseModel>> itemList = getWidgetDataList(model);
        if (!StringUtils.isNullOrEmpty(itemList)
                && itemList.get(0).value instanceof ProgressBlock) {

            ProgressBlock primaryItem = (ProgressBlock) itemList.get(0).value;

            if (primaryItem != null
                    && itemList.get(0).action != null
                    && primaryItem.steps != null
                    && primaryItem.currentStep != null) {

                return true;
            }
        }
        return false;
    }

}
