/*
 * A base for fragments that show multi-widget content as tabs in a ViewPager. onCreateView
 * inflates the subclass layout, finds the pager, tab layout and progress bar, registers the
 * subclass's tab listener and sets up the toolbar. Page-data cursors drive the title, progress and
 * error states and record baseImpressionId. A widget cursor whose data is a ListSection hands its
 * entries to checkAndBuildTabData. The tab listener is removed again in onDestroyView.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.database.WidgetDetails;
import app.model8.BaseEntity;
import app.model8.ListSection;
import app.event.ResponseDataEvent;
import app.ui.BaseComponent;
import wrapper.ValueWrapper;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.ViewPagerFixed;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.newmultiwidget.data.provider.PageDataCursor;
import com.flipkart.shopsy.newmultiwidget.data.provider.WidgetModelCursor;
import com.flipkart.shopsy.utils.NetworkUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * an abstract fragment, a common base for tab implementations
 */
public abstract class TabBaseFragment extends MultiWidgetRecyclerFragment {

    protected ViewPagerFixed mViewPager;
    protected TabLayout mTabLayout;
    protected TabLayout.OnTabSelectedListener pageChangedListener;
    /**
     * Filled by subclasses while building tabs, one key per adapter position.
     */
    protected ArrayList<String> tabKeyList = new ArrayList<>();

    protected abstract TabLayout.OnTabSelectedListener getPageChangedListener();

    @Override
    protected void showBottomError(String msg) {
    }

    @Override
    protected ToolbarState getDefaultToolBarState(boolean immersive) {
        // Tab screens open with the OfferZone toolbar state, not the default one.
        return ToolbarState.OfferZone;
    }

    @Override
    protected void updateScreen(PageDataCursor pageDataCursor) {
        if (pageDataCursor != null && pageDataCursor.moveToFirst()) {

            paintBackground(pageDataCursor);
            String title = pageDataCursor.getPageTitle();
            ResponseDataEvent titleWidget = pageDataCursor.getTitleWidget();
            if (titleWidget != null || !TextUtils.isEmpty(title)) {
                updateScreenTitle(titleWidget, title, null);
            }

            String networkState = pageDataCursor.getNetworkState();
            if (!TextUtils.isEmpty(networkState)) {
                switch (networkState) {
                    case "LOADING":
                        // Shows the progress bar for LOADING only while no adapter exists yet, so
                        // a refresh does not cover content that is already shown.
                        if (multiWidgetAdapter == null) {
                            handleProgressBarVisibility(true);
                        }
                        break;
                    case "LOADED":
                        if (mViewPager != null)
                            mViewPager.setVisibility(View.VISIBLE);
                        handleProgressBarVisibility(false);
                        break;
                    case "ERROR":
                        // Goes through the override below, which picks a bottom or full-screen
                        // error depending on whether tabs already exist.
                        handleErrorScreen(recyclerView, ToolbarState.Default_Back, pageDataCursor.getErrorMessage());
                        handleProgressBarVisibility(false);
                        break;
                }
            }
            // SingleTabFragment reads this value when it creates impression info for each tab.
            baseImpressionId = pageDataCursor.getBaseImpressionId();
        } else {

            // With no page row, the pager is hidden and progress is shown. If the network is also
            // unavailable, progress is replaced by error 900.
            if (mViewPager != null)
                mViewPager.setVisibility(View.GONE);
            handleProgressBarVisibility(true);
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                handleProgressBarVisibility(false);
                showError(getView(), 900, this, false, ToolbarState.Default_Back);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs first so that the page-view events and toolbar setup below see the values from the
        // arguments.
        processExtras();

        sendEventsOnPageView(this);

        View rootView = inflater.inflate(getLayoutToInflate(), container, false);
        mViewPager = (ViewPagerFixed) rootView.findViewById(R.id.view_pager);
        mTabLayout = (TabLayout) rootView.findViewById(R.id.layout_page_tabs);
        progressBar = rootView.findViewById(R.id.progress_bar_multi_widget);
        pageChangedListener = getPageChangedListener();
        // The listener is kept in a field so onDestroyView can remove the same instance.
        if (pageChangedListener != null && mTabLayout != null) {
            mTabLayout.addOnTabSelectedListener(pageChangedListener);
        }
        toolBarSetup(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTabLayout != null && pageChangedListener != null) {
            mTabLayout.removeOnTabSelectedListener(pageChangedListener);
        }
        pageChangedListener = null;
    }

    protected void toolBarSetup(View rootView) {
        toolbar = rootView.findViewById(R.id.toolbar);
        appBarHeader = (ViewGroup) rootView.findViewById(R.id.frame_header);

        if (toolbar != null) {

            if (showToolBar) {
                // changeTitle is called only after initializeToolbar, so a subclass's title
                // overrides the default.
                initializeToolbar(toolbar, getDefaultToolBarState(false));

                // lets subclasses customise the title
                changeTitle();
            } else {
                toolbar.setVisibility(View.GONE);
            }
        }
    }

    public abstract void changeTitle();

    protected abstract void checkAndBuildTabData(List<ValueWrapper<BaseComponent>> valueWrapperList);

    @Override
    protected void handleData(WidgetModelCursor widgetModelCursor) {
        if (widgetModelCursor != null && widgetModelCursor.moveToFirst()) {
            WidgetDetails widgetDetails = widgetModelCursor.getWidget();
            if (widgetDetails != null) {
                ResponseDataEvent responseData = widgetDetails.getData_();
                BaseEntity data = null;
                if (responseData != null) {
                    data = responseData.data;
                }
                // Data that is not a ListSection is ignored, leaving the progress bar and any
                // error layout as they were.
                if (data instanceof ListSection) {
                    ListSection sectionData = (ListSection) data;
                    handleProgressBarVisibility(false);
                    hideErrorLayout();
                    checkAndBuildTabData(sectionData.entries);
                }
            }
        }
    }

    @Override
    protected void handleErrorScreen(RecyclerView recyclerView, ToolbarState state, String errorMessage) {
        // When the pager already has tabs, only a bottom error is shown, which is empty in this
        // class; otherwise the full-screen error replaces the content.
        if (mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 0) {
            showBottomError(errorMessage);
        } else {
            showScreenError(state, isClosable(), errorMessage);
        }
    }


    @Override
    public void onClick(View v) {
        // The error view's retry restarts loader 1.
        beginLoader(1);
    }

}
