/*
 * A footer fragment that shows loading or failure for a paginated widget list and asks for the
 * next page. onCreateView reads "id" and "screenId" from the arguments and builds a widget URI
 * from them, and onViewCreated starts loader 1 on that URI. handleData then reads the row's
 * ScreenDetails, whose id is a state and whose url is the processor type. LOADING or NONE starts a
 * background paginated query, and FAILURE shows an error view whose click retries. loadingState
 * makes sure only one query runs until the data reports a settled state.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.loader.content.Loader;

import app.database.WidgetDetails;
import app.event.ResponseDataEvent;
import app.model8.BaseEntity;
import app.response.ScreenDetails;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetProviderUtils;
import com.flipkart.shopsy.newmultiwidget.data.provider.PageDataCursor;
import com.flipkart.shopsy.newmultiwidget.data.provider.WidgetModelCursor;
import com.flipkart.shopsy.utils.AsyncRunner;

public class PageBreakFragment extends MultiWidgetBaseFragment {
    /**
     * The value -1 means no valid widget. The retry click only acts when both widgetId and
     * screenId are 0 or greater.
     */
    long widgetId = -1;
    long screenId = -1;
    /**
     * Set to true synchronously before the background query starts. It is cleared only when
     * handleData sees FAILURE, some other settled state or non-ScreenDetails data.
     */
    boolean loadingState = false;
    private LinearLayout loadingView, failView;
    private Uri uri;
    /**
     * The default processor, replaced by each ScreenDetails url and sent as the screen_type query
     * parameter.
     */
    private String processorType = "multi_widget_pagination";


    protected void callPaginatedApi() {
        callPaginatedApi(processorType);
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }




    @Override
    protected void handleData(WidgetModelCursor widgetModelCursor) {
        if (widgetModelCursor != null && widgetModelCursor.moveToFirst()) {
            WidgetDetails widgetDetails = widgetModelCursor.getWidget();
            if (widgetDetails != null) {
                BaseEntity data = null;
                ResponseDataEvent responseData = widgetDetails.getData_();
                if(responseData!=null){
                    data = responseData.data;
                }
                if (data instanceof ScreenDetails) {
                    ScreenDetails screenDetails = (ScreenDetails) data;
                    String type = screenDetails.id;
                    // Overwrites the processor, so any later retry click uses the latest url from
                    // the data.
                    processorType = screenDetails.url;
                    widgetId = widgetDetails.get_id();
                    screenId = widgetDetails.getScreen_id();
                    switch (type) {
                        case "LOADING":
                        case "NONE":
                            // While a query is in flight, this call does nothing, but the loading
                            // view is still shown.
                            callPaginatedApi(processorType);
                            loadingView.setVisibility(View.VISIBLE);
                            failView.setVisibility(View.GONE);
                            break;
                        case "FAILURE":
                            loadingView.setVisibility(View.GONE);
                            failView.setVisibility(View.VISIBLE);
                            loadingState = false;
                            break;
                        default:
                            loadingState = false;
                            break;
                    }
                } else {
                    // Resetting the ids to -1 turns the retry click into a no-op.
                    screenId = widgetId = -1;
                    loadingState = false;
                }
            }
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Loader 1 with a URI queries rows that have data or a client data provider, ordered by
        // widget position. Other ids, a null URI or a detached fragment get an empty cursor
        // loader, using the application context when there is no fragment context.
        if (getContext() != null) {
            switch (id) {
                case 1:
                    if (uri != null) {
                        return new WidgetQueryLoader(getContext(), uri,
                                MultiWidgetProviderUtils.getWidgetDefaultProjection(),
                                "(data IS NOT NULL OR data_provider = 'client' )", null, "widget_details_v4.widget_position");
                    } else {
                        return MultiWidgetBaseFragment.createEmptyMWCursorLoader(getContext());
                    }
            }
            return MultiWidgetBaseFragment.createEmptyMWCursorLoader(getContext());
        }
        return MultiWidgetBaseFragment.createEmptyMWCursorLoader(FlipkartApplication.getAppContext());
    }

    @Override
    protected void updateScreen(PageDataCursor pageDataCursor) {

    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {

        // The view returned by super is discarded, and the footer view inflated below is returned
        // instead.
        super.onCreateView(inflater, container, savedInstanceState);
        // Must run before the URI is built, because the URI is made from widgetId and screenId.
        processExtras();
        uri = MultiWidgetContract.WidgetTable.getWidgetIdUri(widgetId, screenId, false);
        View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.multi_widget_loading_footer_view_progressbar, container, false);
        loadingView = bottomView.findViewById(R.id.progress_container);
        failView = bottomView.findViewById(R.id.container_page_break_error);
        failView.setOnClickListener(v -> {
          if (screenId >= 0 && widgetId >= 0) {
            callPaginatedApi();
          }
        });
        return bottomView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            beginLoader(1);
        }
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    protected void processExtras() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getLong returns 0 for a missing key, so a bundle without "id" and "screenId"
            // leaves both ids at 0, not -1.
            widgetId = bundle.getLong("id");
            screenId = bundle.getLong("screenId");
        }
    }

    private void callPaginatedApi(String processor) {
        Context context = getContext();
        if (context != null) {
            final ContentResolver contentResolver = context.getContentResolver();

            // For example, with screenId 5, widgetId 12 and processor "multi_widget_pagination",
            // the paginated URI gets screen_type=multi_widget_pagination appended. With an empty
            // processor, the parameter is left off.
            if (!loadingState && contentResolver != null) {
                loadingState = true;
                Uri queryToRun = MultiWidgetContract.WidgetTable.getPaginatedUri(screenId, widgetId);
                if (!TextUtils.isEmpty(processor))
                    queryToRun = queryToRun.buildUpon().appendQueryParameter("screen_type", processor).build();
                final Uri finalQueryToRun = queryToRun;
                AsyncRunner.runAsyncParallel(() -> {
                    // The cursor is closed without being read, so only the content provider's
                    // handling of this query matters.
                    Cursor cursor = contentResolver.query(finalQueryToRun, null, null, null, null);
                    if (cursor != null) {
                        cursor.close();
                    }
                });
            }
        }
    }


}
