/*
 * Shows widgets from a WidgetCursor2 in a vertical RecyclerView and reacts to network-state rows
 * from a WidgetStateCursor. onCreateView inflates the list and sets its layout manager.
 * onViewCreated then starts the base class loaders 2 and 1, whose results arrive in handleData and
 * updateScreen. handleData creates or swaps the adapter, and updateScreen paints the background
 * and shows loading or error states. onDestroyView detaches and destroys the adapter, so the next
 * view builds a fresh one.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.AnalyticsPageContext;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.newmultiwidget.data.provider.WidgetCursor2;
import com.flipkart.shopsy.newmultiwidget.data.provider.WidgetStateCursor;
import com.flipkart.shopsy.utils.NetworkUtils;

/**
 * A fragment that paints widgets into a vertical list, with the ToolBar from MultiWidgetBaseFragment.
 */
public class FlyOutFragment extends MultiWidgetBaseFragment {

    protected RecyclerView recyclerView;
    protected MultiWidgetAdapter multiWidgetAdapter;

    private void prepareRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * The first non-empty cursor creates the adapter. Later cursors swap into the same adapter and
     * pick up the latest baseImpressionId set by updateScreen.
     */
    private void setMultiWidgetAdapter(WidgetCursor2 cursor) {
        if (multiWidgetAdapter == null) {
            multiWidgetAdapter = new MultiWidgetAdapter(this, getContext(), cursor,
                    SCREEN_NAME, this, getContextManager(), tabImpressionId, baseImpressionId);
        } else {
            multiWidgetAdapter.setBaseImpressionId(baseImpressionId);
            multiWidgetAdapter.swapCursor(cursor);
        }
        // The adapter is attached on first use; afterwards the list is only told to redraw.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(multiWidgetAdapter);
        } else {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Restarts only loader 1, the same loader started second in onViewCreated.
     */
    public void checkAndRefreshPage() {
        beginLoader(1);
    }

    @Override
    public String getScreenName() {
        // fall back to "flyout" when no screen name has been set
        if (TextUtils.isEmpty(SCREEN_NAME)) {
            SCREEN_NAME = "flyout";
        }
        return SCREEN_NAME;
    }

    @Override
    protected void handleData(WidgetCursor2 cursor) {
        // A null or empty cursor is ignored, leaving the current list and any error layout as they
        // are.
        if (cursor != null && cursor.moveToFirst()) {
            hideErrorLayout();
            setMultiWidgetAdapter(cursor);
        }
    }

    @Override
    protected void notifyDataChange() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void registerGNFragment() {

    }

    @Override
    protected void sendEventsOnPageView(AnalyticsPageContext aAnalyticsPageContext) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        processExtras();
        sendEventsOnPageView(this);
        View view = inflater.inflate(R.layout.flyout_layout, container, false);
        recyclerView = view.findViewById(R.id.flyout_recycler_view);
        prepareRecyclerView();
        return view;
    }


    /**
     * The list is detached before the adapter is destroyed, and both are nulled, so
     * setMultiWidgetAdapter builds a new adapter for the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (multiWidgetAdapter != null) {
            multiWidgetAdapter.destroy();
        }
        multiWidgetAdapter = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        beginLoader(2);
        beginLoader(1);
    }

    /**
     * Without an adapter the page choice is dropped, though notifyDataChange still runs.
     */
    public void setSelectedPage(FlipkartBaseFragment.PageDescriptor pageDescriptor) {
        if (multiWidgetAdapter != null) {
            multiWidgetAdapter.setSelectedPage(pageDescriptor);
        }
        notifyDataChange();
    }

    @Override
    protected void updateScreen(WidgetStateCursor widgetStateCursor) {
        // When there is no state row, error 900 is shown only when offline; when online the method
        // returns without changing the screen.
        if (widgetStateCursor == null || !widgetStateCursor.moveToFirst()) {
            Context context = getContext();
            if (context != null) {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showError(getView(), 900, this, false, ToolbarState.Home);
                }
            }
            return;
        }

        paintBackground(widgetStateCursor);

        final int networkStateIndex = widgetStateCursor.getColumnIndex("NETWORK_STATE");
        // getColumnIndex gives -1 for a missing column, and that case skips both the switch and
        // the impression-id update.
        if (networkStateIndex > 0) {
            final String networkState = widgetStateCursor.getString(networkStateIndex);
            switch (networkState) {
                case "LOADING":
                    hideBottomError();
                    break;

                case "LOADED":
                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    break;

                // The full-screen error appears only when nothing is listed, so a refresh failure
                // keeps already painted widgets. Inside a bottom sheet the toolbar's navigation
                // icon is removed.
                case "ERROR":
                    if (recyclerView != null && (recyclerView.getAdapter() == null
                            || recyclerView.getAdapter().getItemCount() == 0)) {
                        boolean isInBottomSheet = isInBottomSheet();
                        showScreenError(isInBottomSheet ? ToolbarState.InBottomSheet : ToolbarState.Home,
                                isInBottomSheet, widgetStateCursor.getErrorMessage());
                        if (isInBottomSheet && toolbar != null) {
                            toolbar.setNavigationIcon(null);
                        }
                    }
            }
            // Saved for the next setMultiWidgetAdapter call, which passes it to the adapter.
            baseImpressionId = widgetStateCursor.getBaseImpressionId();
        }
    }
}
