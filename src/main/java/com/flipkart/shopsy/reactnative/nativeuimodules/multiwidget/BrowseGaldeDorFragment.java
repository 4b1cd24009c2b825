/*
 * Keeps a browse request context (a WidgetDetails) that takes the place of the inherited request
 * context once it is set. NavigationBridge rebuilds this context when the view is created and on
 * every URI change. The context is saved in the instance state under "requestContext". After a URI
 * change it is sent to React as a "handleRequestContextUpdate" event.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget;

import app.model.page2.BaseModel;
import app.model.page2.WidgetDetails;
import app.navigation5.NavigationBridge;
import app.page.PageUtils;
import app.cart.model.NavigationData;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.WritableNativeMap;

public class BrowseGaldeDorFragment extends ReactCursorLoaderFragment {

  private WidgetDetails browseContext;

  private void emitRequestContextUpdate() {
    WritableNativeMap data = NavigationBridge.createRequestContextUpdate(getContext(), browseContext);
    if (data != null)
      emitEvent("handleRequestContextUpdate", data);
  }

  public static BrowseGaldeDorFragment newInstance(
      Context context,
      String screenName,
      String screenUri,
      String flowName,
      RenderableAction action) {
    BrowseGaldeDorFragment frag = new BrowseGaldeDorFragment();
    frag.setArguments(createBundleArgs(context, screenName, screenUri, flowName, action));
    return frag;
  }

  @Override
  protected BaseModel getRequestContext() {
    // browseContext stays null until onCreateView assigns it, so the parent's context is used
    // until then. The parent's onCreateLoader reads the context through this method, so loaders
    // created later serialize the browse context.
    if (browseContext != null) return browseContext;
    return super.getRequestContext();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // On a fresh instance browseContext is still null here, so the bridge gets the inherited
    // context, along with the saved state that onSaveInstanceState filled in earlier.
    browseContext = NavigationBridge.onCreateView(savedInstanceState, getRequestContext(), getActivity());
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void changeURI(String uriToCall, NavigationData navigationData) {
    // The context is updated before super.changeURI restarts the loaders, because their
    // onCreateLoader calls read it through getRequestContext.
    browseContext = NavigationBridge.changeURI(navigationData, browseContext, getActivity());
    super.changeURI(uriToCall, navigationData);
    emitRequestContextUpdate();
  }


  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putSerializable("requestContext", browseContext);
  }

  @Override
  public void updatePageUrlForRedirection(String screenUri) {
    PageUtils.trackPage(this, screenUri);
  }
}
