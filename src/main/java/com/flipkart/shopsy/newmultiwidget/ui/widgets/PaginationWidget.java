/*
 * Shows either a loader or a retry view while the next page of a multi-widget screen loads.
 * bindData reads a ScreenDetails payload: its id serves as a status string and its url as the key
 * for the paginated request. On LOADING or NONE it shows the loader and requests the page at once.
 * On FAILURE it shows the retry view, whose click repeats the request with the stored screen id,
 * widget id and key. The ids go back to -1 on recycle or on a non-ScreenDetails bind, and while
 * they are -1 a retry click does nothing.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import app.model4.WidgetHeader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.cart.model.ProductPageData;
import wrapper.ValueWrapper;
import app.database.WidgetDetails;
import app.event.ResponseDataEvent;
import app.model8.BaseEntity;
import app.response.ScreenDetails;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.events.LoadingStateEvent;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.utils.TrackingParams;
import com.flipkart.shopsy.viewtracking.ViewTrackingConfig;
import com.flipkart.viewabilitytracker.ViewabilityEvent;
import com.flipkart.viewabilitytracker.views.ViewabilityTrackable;

public class PaginationWidget  extends BaseWidget {
    /**
     * A value of -1 means no widget is bound; the retry click needs both ids to be non-negative
     * before it requests anything.
     */
    long widgetId = -1, screenId = -1;

    private View retryView;
    private View loaderView;
    private boolean visible = true;
    private boolean loadingShown;
    /**
     * This key is sent with retry requests and is replaced by the screen url on every bind whose
     * data is ScreenDetails.
     */
    private String paginationKey = "multi_widget_pagination";



    @Override
    public void bindData(WidgetDetails widgetData, WidgetPageInfo widgetPageInfo, WidgetHost host) {
        super.bindData(widgetData, widgetPageInfo, host);
        ResponseDataEvent responseData = widgetData.getData_();
        BaseEntity widgetDataValue = responseData != null ? responseData.data : null;
        // Only ScreenDetails data carries a pagination status; any other payload, or a null
        // response, takes the else branch.
        if (widgetDataValue instanceof ScreenDetails) {
            ScreenDetails screenDetails = (ScreenDetails) widgetDataValue;
            // The id field is read as the pagination status.
            String status = screenDetails.id;
            paginationKey = screenDetails.url;
            widgetId = widgetData.get_id();
            screenId = widgetData.getScreen_id();
            // For example, "FAILURE" hides the loader and shows retry, so a fetch happens only
            // after a tap; any unrecognised status falls through to default and is handled like
            // SUCCESS.
            switch (status) {
                case "LOADING":
                case "NONE":
                    //show loader and fetch the next page
                    loaderView.setVisibility(View.VISIBLE);
                    retryView.setVisibility(View.GONE);
                    // The url passed here is also stored in paginationKey, so a later retry sends
                    // the same key.
                    callPaginatedApi(screenId, widgetId, screenDetails.url, null);
                    break;
                case "FAILURE":
                    //show retry option
                    visible = false;
                    loaderView.setVisibility(View.GONE);
                    retryView.setVisibility(View.VISIBLE);
                    break;
                case "SUCCESS":
                default:
                    //hide widget
                    visible = false;
                    break;
            }
        } else {
            // Without valid ids the retry click becomes a no-op until a ScreenDetails bind sets
            // them again.
            widgetId = -1;
            screenId = -1;
            visible = false;
        }
    }

    @Override
    public boolean validateData(BaseEntity entity, ValueWrapper<WidgetHeader> valueWrapper, ProductPageData productPageData) {
        return true;
    }

    /**
     * Reuses the screen id, widget id and key captured by the last bind.
     */
    protected void callPaginatedApiForRetry() {
        callPaginatedApi(screenId, widgetId, paginationKey, null);
    }

    @Override
    public View createView(ViewGroup parent) {
            FrameLayout frameLayout;
            // rootView is inherited from BaseWidget and is returned as the widget's view.
            rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.n_multiwidget_pagination, parent, false);
            frameLayout = rootView.findViewById(R.id.paginated_list_root);
            // Thresholds are set only when the layout root is a ViewabilityTrackable.
            if (frameLayout instanceof ViewabilityTrackable) {
                ((ViewabilityTrackable) frameLayout).setMinViewPercentage(1f);
                ((ViewabilityTrackable) frameLayout).setMinViewDuration(1);
                ((ViewabilityTrackable) frameLayout).lockViewabilityDefinition(true);
            }
            // bindData uses these views, so createView must run before bindData.
            loaderView = rootView.findViewById(R.id.loader_layout);
            retryView = rootView.findViewById(R.id.retry_layout);
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps after a recycle or a non-ScreenDetails bind, when the ids are
                    // -1.
                    if (screenId >= 0 && widgetId >= 0) {
                        callPaginatedApiForRetry();
                    }
                }
            });
            return rootView;
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Clearing the ids keeps a recycled view from retrying a page that belongs to the earlier
        // data.
        widgetId = -1;
        screenId = -1;
    }

    @Override
    public void viewAbilityEnded(View view, ViewabilityEvent event) {
        // The tracking config is read from a view tag; an event is emitted only when that config
        // exists and has a non-null request id.
        Object tag = view.getTag(R.id.tag_tracking_config);
        if (tag instanceof ViewTrackingConfig) {
            ViewTrackingConfig config = (ViewTrackingConfig) tag;
            TrackingParams trackingParams = config.settings;
            if (trackingParams != null && trackingParams.getRequestId() != null) {

                // The event carries the request id, the viewability start time, the parent request
                // id and the "LOADER" label.
                ingestEvent(new LoadingStateEvent(config.settings.getRequestId(), event.startTime, config.settings.getParentRequestId(), "LOADER"));
                loadingShown = true;
            }

        }


    }


}
