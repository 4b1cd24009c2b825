/*
 * Binds a list of wrapped labels into text rows in a RecyclerView and styles each row as selected
 * or unselected from the label's flag. For rows whose wrapper carries navigation data,
 * setClicksAndImpression tags the view with that data and an impression WidgetInfo. It then
 * installs a CohortClickListener that logs the click before passing it on to the shared listener.
 * TrackableWidget supplies the impression id and also attaches each row's tracking map to its
 * view.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.richnavigationdata;

import wrapper.ValueWrapper;

import app.analytics2.OmnitureTracker;
import app.cart.model.NavigationData;
import app.model12.Label;
import app.ui.SelectableItem2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.customviews.CustomRobotoMediumTextView;

import java.util.List;
import java.util.Map;

/**
 * Adapter showing a text-only list of selectable labels.
 */
public class RawWidgetAdapter extends RecyclerView.Adapter<RawWidgetAdapter.TextViewHolder> {
    private LayoutInflater inflater;
    /**
     * The adapter keeps this list reference and reads it on every bind, so getItemCount and
     * onBindViewHolder follow whatever it holds; entries may be null.
     */
    private List<ValueWrapper<Label>> items;
    /**
     * Shared by every row; each CohortClickListener wraps it and calls it last.
     */
    private View.OnClickListener clickListener;
    private TrackableWidget widgetCallback;

    public RawWidgetAdapter(Context context, List<ValueWrapper<Label>> items, View.OnClickListener clickListener, TrackableWidget widgetCallback) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.clickListener = clickListener;
        this.widgetCallback = widgetCallback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Runs on every bind so a recycled view does not keep the listener or tags of a previous row;
     * with no navigation data the listener is cleared instead.
     */
    protected void setClicksAndImpression(int position, ValueWrapper<Label> item, View view) {
        NavigationData action = item.navigationData;

        if (action != null) {
            ImpressionInfo impressionInfo = widgetCallback.getWidgetImpressionId();
            // WidgetInfo is attached only when an impression id exists and is non-empty; its
            // position is 1-based, so adapter position 0 is recorded as 1.
            if (impressionInfo != null && !TextUtils.isEmpty(impressionInfo.impressionId)) {
                WidgetInfo info = new WidgetInfo(position + 1, impressionInfo);
                view.setTag(R.id.rv_widget_info, info);
            }

            // The default tag holds the navigation data, so the delegate listener can read it from
            // the clicked view.
            view.setTag(action);
            view.setOnClickListener(new CohortClickListener(action, position, this.clickListener));
        } else {
            view.setOnClickListener(null);
        }

        Map<String, String> trackingInfo = item.tracking;
        if (trackingInfo != null) {
            widgetCallback.setTrackingInfo(trackingInfo, view);
        }
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, int position) {
        ValueWrapper<Label> item = items.get(position);
        // A null entry gets no click handling and, further down, empty text.
        if (item == null) {
            holder.itemView.setOnClickListener(null);
        } else {
            setClicksAndImpression(position, item, holder.itemView);
        }

        SelectableItem2 data = item != null ? item.value : null;
        if (data == null) {
            holder.titleView.setText(null);
            return;
        }
        holder.titleView.setText(data.title);
        // Both branches set background and text colour, because a recycled view still carries the
        // previous row's styling.
        if (data.selected) {
            holder.titleView.setBackgroundResource(R.drawable.cohort_text_selected);
            holder.titleView.setTextColor(ColorUtils.getColor(holder.titleView.getContext(), R.color.colorWhite));
        } else {
            holder.titleView.setBackgroundResource(R.drawable.cohort_text_unselected);
            holder.titleView.setTextColor(ColorUtils.getColor(holder.titleView.getContext(), R.color.black));
        }
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_cohort_raw, parent, false);
        return new TextViewHolder(view);
    }

    static class TextViewHolder extends RecyclerView.ViewHolder {
        CustomRobotoMediumTextView titleView;

        TextViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_cohort);
        }
    }

    /**
     * Captures the row's action and adapter position at bind time.
     */
    static class CohortClickListener implements View.OnClickListener {

        NavigationData action;
        int position;
        View.OnClickListener delegate;

        CohortClickListener(NavigationData action, int position, View.OnClickListener delegate) {
            this.action = action;
            this.position = position;
            this.delegate = delegate;
        }

        @Override
        public void onClick(View view) {

            // Logs only when extras holds a String under bucketName, appending the 1-based
            // position, e.g. bucket B at position 2 sends B_3; the delegate runs whether or not
            // anything was logged.
            if (action.extras != null) {
                Object selectedBucketName = action.extras.get("bucketName");
                if (selectedBucketName instanceof String) {
                    OmnitureTracker.sendCohortizedImageFilterClicked(selectedBucketName + "_" + (position + 1));
                }
            }
            delegate.onClick(view);
        }
    }
}
