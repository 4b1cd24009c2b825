/*
 * Shows a loader or a retry control for a pagination marker entry and asks for the next page.
 * bindData inspects the entry's record: a WishlistPageBreakPayload supplies the pagination key,
 * the widget and screen ids and a state that picks which view is visible and whether
 * callPaginatedApi fires at once; any other record resets the ids. The retry click reuses the
 * stored ids and key, and createView must run before bindData because bindData touches the views
 * it finds. viewAbilityEnded reports a loading-state event once the loader has been seen.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.events.LoadingStateEvent;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.viewtracking.ViewTrackingTag;
import com.flipkart.viewabilitytracker.ViewabilityEvent;
import com.flipkart.viewabilitytracker.views.ViewabilityTrackable;

import app.cart.model.ProductPageData;
import app.response.WishlistPageBreakPayload;
import app.database.WidgetDetails;
import wrapper.ValueWrapper;
import app.model8.BaseEntity;

import app.model4.WidgetHeader;

public class PaginationLoaderWidget extends BaseWidget {
    private View retryView;
    private View loaderView;
    /**
     * -1 marks that no payload is bound; the retry click does nothing while either id is negative.
     */
    long widgetId = -1;
    long screenId = -1;
    /**
     * Replaced by the payload's key on each bind that carries one; otherwise the previous value
     * stays.
     */
    private String paginationKey = "multi_widget_pagination";

    @Override
    public void bindData(WidgetDetails data, WidgetPageInfo widgetPageInfo, WidgetHost host) {
        super.bindData(data, widgetPageInfo, host);
        BaseEntity marker = data.getData_() != null ? data.getData_().record : null;
        if(marker instanceof WishlistPageBreakPayload) {
            WishlistPageBreakPayload payload= (WishlistPageBreakPayload) marker;
            String state = payload.state;
            paginationKey = payload.paginationKey;
            widgetId = data.get_id();
            screenId = data.getScreen_id();
            // FAILURE clears the pending flag and offers retry, LOADING and NONE request the page
            // right away, and any other state only clears paginationRequested, leaving visibility
            // as it was.
            switch (state) {
                case "FAILURE":
                    paginationRequested = false;
                    loaderView.setVisibility(View.GONE);
                    retryView.setVisibility(View.VISIBLE);
                    break;
                case "LOADING":
                case "NONE":
                    loaderView.setVisibility(View.VISIBLE);
                    retryView.setVisibility(View.GONE);
                    callPaginatedApi(screenId,widgetId,paginationKey,null);
                    break;
                default:
                    paginationRequested = false;
                    break;
            }

        }
        else {
            // Without a payload there is nothing to retry, so the ids drop back to -1 and the
            // pending flag is cleared.
            widgetId = -1;
            screenId = -1;
            paginationRequested = false;
        }
    }

    /**
     * Repeats the request with the ids and key stored by the last bindData.
     */
    protected void callPaginatedApiForRetry() {
        callPaginatedApi(screenId,widgetId,paginationKey,null);
    }

    @Override
    public View createView(ViewGroup parent) {
        this.rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_loader_layout, parent, false);
        FrameLayout abView = (FrameLayout) rootView.findViewById(R.id.abLayout);
        // Only a ViewabilityTrackable gets these thresholds: full visibility, a minimum duration of
        // 1, then locked.
        if (abView instanceof ViewabilityTrackable) {
            ((ViewabilityTrackable) abView).setMinViewPercentage(1.0f);
            ((ViewabilityTrackable) abView).setMinViewDuration(1);
            ((ViewabilityTrackable) abView).lockViewabilityDefinition(true);
        }
        loaderView= rootView.findViewById(R.id.loader);
        retryView= rootView.findViewById(R.id.retry);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( screenId >= 0  && widgetId >= 0){
                    callPaginatedApiForRetry();
                }
            }
        });
        return rootView;
    }


    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Reset after the base class recycles, so a later retry click on this view fails the id
        // guard until a new payload is bound.
        widgetId = -1;
        screenId = -1;
    }

    @Override
    public void viewAbilityEnded(View view, ViewabilityEvent viewabilityInfo) {
        // Only a view tagged with a ViewTrackingTag whose tracking has a request id produces the
        // event; it carries the viewability start time and the parent request id.
        Object tag = view.getTag(R.id.imp_data);
        if(tag instanceof ViewTrackingTag) {
            ViewTrackingTag t = ((ViewTrackingTag) tag);
            if (t.tracking != null && t.tracking.getRequestId() != null) {
                ingestEvent(new LoadingStateEvent(t.tracking.getRequestId(),
                        viewabilityInfo.startTime, t.tracking.getParentRequestId(),"LOADER" ));
                impressionRecorded = true;
            }
        }
    }

    /**
     * Returns true for every input.
     */
    @Override
    public boolean validateData(BaseEntity data, ValueWrapper<WidgetHeader>  header, ProductPageData attributes) {
     return true;
    }

}
