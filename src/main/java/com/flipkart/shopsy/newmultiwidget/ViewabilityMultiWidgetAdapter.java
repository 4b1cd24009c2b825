/*
 * Abstract cursor-backed recycler adapter that connects widget views to the app's viewability
 * tracker. The constructor gets the tracker from the application and applies the configured
 * minimum view time and visible percentage. onScrollChange forwards scroll offsets to the tracker.
 * Attached views that implement ViewabilityTrackable are tagged with their base widget.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.content.Context;
import android.view.View;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.BaseWidgetCursor;
import com.flipkart.viewabilitytracker.ViewabilityTracker;
import com.flipkart.viewabilitytracker.views.ViewabilityTrackable;

import tracking.ViewabilityConfig;

/**
 * this adapter is responsible for setting up and managing widget viewability tracking
 */
public abstract class ViewabilityMultiWidgetAdapter<VH extends WidgetViewHolder,C extends BaseWidgetCursor> extends CursorRecyclerAdapter<VH,C> {

    private ViewabilityTracker viewabilityTracker;

    public ViewabilityMultiWidgetAdapter(Context context,C cursor) {
        super(cursor);
        // The application context must be a FlipkartApplication or this cast throws; the tracker
        // may be null, and each use checks for that.
        viewabilityTracker = ((FlipkartApplication) context.getApplicationContext()).getViewabilityTracker(context);
        if(viewabilityTracker != null) {
            ViewabilityConfig viewabilityConfig = FlipkartApplication.getConfigManager().getTrackingConfig();
            // With no tracking config, the tracker keeps its own thresholds.
            if(viewabilityConfig != null) {
                viewabilityTracker.setMinViewDuration(viewabilityConfig.getMinViewVisibleTime());
                viewabilityTracker.setMinViewPercentage(viewabilityConfig.getMinViewVisiblePercentage());
            }
        }
    }

    private void setBaseWidgetTag(View view, VH holder) {
        view.setTag(R.id.base_widget, holder.getBaseWidget());
    }

    public void destroy() {
        // Only detaches the cursor through swapCursor(null); the tracker is left untouched.
        swapCursor(null);
    }

    public void onScrollChange(View view, int scrollX, int scrollY) {
        if(viewabilityTracker != null) {
            viewabilityTracker.onViewScrolled(view, scrollX, scrollY);
        }
    }

    /**
     * Only views that are a ViewabilityTrackable get tagged with their base widget under
     * base_widget, the key TagViewabilityListener reads.
     */
    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        View view = holder.getBaseWidget().getView();
        if(view instanceof ViewabilityTrackable) {
            setBaseWidgetTag(view, holder);
        }
    }
}
