/*
 * A fragment used as one tab of a multi-tab screen that delays starting its loaders until the tab
 * has been selected at least once. It then starts them at most once per view, from whichever of
 * onTabSelected, onViewCreated or setUserVisibleHint first sees the right flags. Page-view
 * tracking is sent from onTabSelected instead of the base class's page-view hook.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.gson.ProductActions;

import app.analytics2.PageViewTracking;
import app.serialization.provider.JsonUtils2;
import app.tracking4.AnalyticsTrackingData;

import java.io.Serializable;

public class MultiTabInsideFragment extends InsideTabMultiWidgetFragment {

  /**
   * Stops the loaders from being started twice for the same view; onDestroyView clears it so that
   * a recreated view can load again.
   */
  boolean beginLoaderCalled = false;
  /**
   * Set on the first selection and never cleared here, so after the view is rebuilt, onViewCreated
   * or setUserVisibleHint can start the loaders without another selection.
   */
  boolean tabSelected = false;

  @Override
  public void initOnUserVisibleHint(boolean initOnUserVisibleHint) {
    this.initOnUserVisibleHint = initOnUserVisibleHint;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    beginLoaderCalled = false;
  }

  public void onTabSelected(Context context) {
    Bundle arguments = getArguments();
    // Only the first selection starts the loaders, and only if the view-creation or visibility
    // path has not already done so; later selections go straight to tracking.
    if (!(tabSelected) && !beginLoaderCalled) {
      beginAllLoaders();
      tabSelected = true;
      beginLoaderCalled = true;
    }
    AnalyticsTrackingData params = null;
    Serializable argsSerialized = null;
    if (arguments != null) {
      argsSerialized = arguments.getSerializable("tracking_params");
    }
    // When no "tracking_params" are present, params stays null and handleTracking is still called
    // with the CLP page type.
    if (argsSerialized != null) {
      final ProductActions wrappedParams = new ProductActions(argsSerialized);
      params = JsonUtils2.getSerializer(context).deserializeTrackingParams(wrappedParams);
    }
    ActionRouter.handleTracking(params, null, null, null, null, PageTypeUtils.CLP, false, null, null);
    // Calls the base implementation directly, because this class overrides sendEventsOnPageView
    // with an empty body.
    super.sendEventsOnPageView(this);
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Loads here only when the pager has marked this fragment through initOnUserVisibleHint and
    // the tab was already selected; the mark is then cleared.
    if (initOnUserVisibleHint && tabSelected) {
      beginAllLoaders();
      initOnUserVisibleHint = false;
      beginLoaderCalled = true;
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {

    // Needs all five conditions; the getActivity check keeps loaders from starting while the
    // fragment is not attached.
    if (!(beginLoaderCalled) && tabSelected && initOnUserVisibleHint && isVisibleToUser && getActivity() != null) {
      beginAllLoaders();
      beginLoaderCalled = true;
    }
  }

  @Override
  protected void sendEventsOnPageView(PageViewTracking pixel) {
    // page view events are sent from onTabSelected
  }
}
