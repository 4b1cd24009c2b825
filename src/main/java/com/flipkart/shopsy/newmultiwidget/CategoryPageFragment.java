/*
 * Shows a category page as a vertical RecyclerView of widgets that come from cursor loaders.
 * onCreateView reads the title from the arguments, sends the page-view event, and sets up the list
 * and toolbar. onViewCreated then starts loader 2, which reads page details, and loader 1, which
 * reads the widget rows. Page rows flow into updateScreen, which sets the background, title,
 * network-state UI and base impression id. Widget rows flow into handleData, which creates or
 * refreshes the adapter. onDestroyView drops the list and the adapter, so a new view gets a new
 * adapter.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.OmnitureTracker;
import app.analytics2.PageViewTracking;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetProviderUtils;
import com.flipkart.shopsy.newmultiwidget.data.provider.PageDataCursor;
import com.flipkart.shopsy.newmultiwidget.data.provider.WidgetModelCursor;
import com.flipkart.shopsy.utils.NetworkUtils;

import java.util.HashMap;

public class CategoryPageFragment extends MultiWidgetBaseFragment {

    protected RecyclerView recyclerView;
    protected MultiWidgetRecyclerAdapter multiWidgetAdapter;

    @Override
    public String getScreenName() {
        // SCREEN_NAME is shared with the base class; it is filled in with "categoryPage" only when
        // empty, and onResume also sets it.
        if (TextUtils.isEmpty(SCREEN_NAME)) {
            SCREEN_NAME = "categoryPage";
        }
        return SCREEN_NAME;
    }

    @Override
    protected void handleData(WidgetModelCursor data) {
        //switch visibility of views based on data
        if(data != null && data.moveToFirst()) {
            // Only a cursor with at least one row hides the error and binds; a null or empty
            // cursor leaves the screen as it was.
            hideErrorLayout();
            setMultiWidgetAdapter(data);
        }
    }

    @Override
    public void initializeToolbar(Toolbar toolbar, ToolbarState toolbarState) {
        super.initializeToolbar(toolbar, toolbarState);
        ViewGroup inflatedToolbar = getToolbar();
        if(inflatedToolbar != null) {
            TextView pageTitleTV = inflatedToolbar.findViewById(R.id.category_toolbar_title);
            // When called from onCreateView, processExtras has already filled pageTitle, so the
            // title shows on this first call.
            pageTitleTV.setText(pageTitle);
        }
        pageTitle = getArguments().getString("KEY_MSG_TITLE");
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle cursorLoaderBundle) {
        // The layout argument is the screen name; a missing or empty one gives an empty loader for
        // both ids.
        String layout = this.getArguments().getString("layout");
        Loader<Cursor> loader;
        switch (id) {
            case 1: // widgets of the page
                if (!TextUtils.isEmpty(layout)) {
                    Uri widgetUri = MultiWidgetContract.WidgetTable.getPageLoadUri(layout, "multi_widget", getPageUrl());
                    String sortOrder = "widget_details_v4.widget_position";


                    // Keeps rows that have data or are supplied by the client, with
                    // widget_behavior 0, ordered by widget position so the list follows page
                    // order.
                    loader = new WidgetQueryLoader(getContext(), widgetUri, MultiWidgetProviderUtils.getWidgetDefaultProjection(),
                            "(data IS NOT NULL OR data_provider = 'client' ) AND widget_behavior = 0", null, sortOrder);
                } else {
                    loader = createEmptyMWCursorLoader(getContext());
                }
                break;
            case 2: // page details
                if (!TextUtils.isEmpty(layout)) {
                    Uri pageDetailsUri = MultiWidgetContract.MultiWidgetScreenTable.buildScreenUri(layout);
                    String selection = "screen_name = ? ";
                    // The page-details row is matched by screen_name equal to the layout argument.
                    loader = new ScreenQueryLoader(getContext(), pageDetailsUri, null,
                            selection, new String[]{layout}, null);
                } else {
                    loader = createEmptyScreenCursorLoader(getContext());
                }
                break;
            // Any id other than 1 or 2 gets an empty widget loader.
            default:
                loader = createEmptyMWCursorLoader(getContext());
                break;
        }
        return loader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by super is not used; the root view comes from category_multi_widget
        // below.
        super.onCreateView(inflater, container, savedInstanceState);
        // Must run before sendEventsOnPageView, because the page name sent there includes
        // pageTitle.
        processExtras();
        sendEventsOnPageView(this);
        View rootView = inflater.inflate(R.layout.category_multi_widget, container, false);
        recyclerView = rootView.findViewById(R.id.category_widget_recycler);
        // recyclerView must be found first, since prepareRecyclerView does nothing when it is
        // null.
        prepareRecyclerView();
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        initializeToolbar(toolbar, ToolbarState.CategoryPage);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both lets a recreated view build a fresh adapter in setMultiWidgetAdapter
        // instead of reusing one bound to the old RecyclerView.
        recyclerView = null;
        multiWidgetAdapter = null;
    }

    @Override
    public void onResume() {
        // Set before super.onResume runs, so base-class resume logic sees this name.
        SCREEN_NAME = "categoryPage";
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Page details (id 2) are started before widgets (id 1); both are built in onCreateLoader.
        beginLoader(2);
        beginLoader(1);
    }

    @Override
    protected void processExtras() {
        super.processExtras();
        pageTitle = getArguments().getString("KEY_MSG_TITLE");
    }

    /***
     * Sends page view event for Analytics
     */
    @Override
    protected void sendEventsOnPageView(PageViewTracking tracking) {
        HashMap<String, String> hashMap = new HashMap<>(1);
        // For a marketplace value M this gives ";CategoryPage;;;;eVar93=M", and a title "Shoes"
        // gives the page name "CategoryPage:Shoes".
        hashMap.put("&&products", ";" + PageName.CategoryPage.name() + ";;;;eVar93=" + getMarketplace());
        OmnitureTracker.sendPageView(getActivity(), PageName.CategoryPage.name() + ":" + pageTitle, PageType.Category, hashMap);
    }

    @Override
    protected void updateScreen(PageDataCursor pageDataCursor) {
        if (pageDataCursor != null && pageDataCursor.moveToFirst()) {
            paintBackground(pageDataCursor);
            String title = pageDataCursor.getPageTitle();
            if (!TextUtils.isEmpty(title)) {
                updateScreenTitle(title);
            }
            String networkState = pageDataCursor.getNetworkState();
            if (!TextUtils.isEmpty(networkState)) {
                // States other than these three change nothing here.
                switch (networkState) {
                    case "LOADING":
                        hideBottomError();
                        break;
                    case "LOADED":
                        if (recyclerView != null) {
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "ERROR":
                        showBottomError(pageDataCursor.getErrorMessage());
                        break;
                }
            }
            // Stored for setMultiWidgetAdapter, which gives it to a new adapter or pushes it into
            // the existing one.
            baseImpressionId = pageDataCursor.getBaseImpressionId();
        } else {
            // With no page row, the full error (code 900) is shown only when the network is down;
            // otherwise nothing changes here.
            if (getContext() != null) {
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    showError(getView(), 900, this, false, ToolbarState.CategoryPage);
                }
            }
        }
    }

    private void prepareRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    private void setMultiWidgetAdapter(WidgetModelCursor data) {
        // The first data creates the adapter with the current screen name and impression ids;
        // later data refreshes the base impression id and swaps in the new cursor.
        if (multiWidgetAdapter == null) {
            multiWidgetAdapter = new MultiWidgetRecyclerAdapter(this, getContext(), data, SCREEN_NAME, this, getContextManager(), tabImpressionId, baseImpressionId);
        } else {
            multiWidgetAdapter.setBaseImpressionId(baseImpressionId);
            multiWidgetAdapter.swapCursor(data);
        }
        // The adapter is attached only while the list has none, so later cursor swaps keep the
        // same binding.
        if (recyclerView != null && recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(multiWidgetAdapter);
        }
    }

}
