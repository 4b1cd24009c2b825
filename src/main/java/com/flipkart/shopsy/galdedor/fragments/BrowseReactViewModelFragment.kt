/*
 * Keeps a browse request context alongside the React view-model fragment and refreshes it through
 * NavigationBridge when the view is created or the page URI changes. getRequestContext returns
 * this stored context and falls back to the parent's context while it is null. After a URI change,
 * a "handleRequestContextUpdate" event is emitted with a payload built from the new context. The
 * context is also saved into instance state.
 */
package com.flipkart.shopsy.galdedor.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.model.page2.BaseModel
import app.model.page2.WidgetDetails
import app.cart.model.NavigationData
import app.navigation5.NavigationBridge
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment

class BrowseReactViewModelFragment : ReactViewModelFragment() {

  private var browseContext: WidgetDetails? = null

  override fun changeURI(newPageUrl: String, navigationData: NavigationData?) {
    // The context is replaced before super.changeURI and before the event is emitted, so the
    // emitted payload is built from the new context.
    browseContext = NavigationBridge.changeURI(navigationData, browseContext, activity)
    super.changeURI(newPageUrl, navigationData)
    emitRequestContextUpdate()
  }

  override fun getRequestContext(): BaseModel? {
    return browseContext ?: super.getRequestContext()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstance: Bundle?
  ): View? {
    // Because browseContext may still be null here, the bridge receives either the stored context
    // or the parent's context, together with any saved state.
    browseContext = NavigationBridge.onCreateView(savedInstance, getRequestContext(), activity)
    return super.onCreateView(inflater, container, savedInstance)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // The context is written after super, into the same Bundle the parent has filled, under the
    // key "requestContext".
    outState.putSerializable("requestContext", browseContext)
  }

  private fun emitRequestContextUpdate() {
    val payload = NavigationBridge.createRequestContextUpdate(context, browseContext)
    // When the bridge returns null, no event is sent.
    if (payload != null) {
      emitEvent("handleRequestContextUpdate", payload)
    }
  }

  companion object {
    fun newInstance(
      context: Context,
      bundleName: String,
      screenName: String,
      projectName: String,
      renderableAction: RenderableAction?
    ): BrowseReactViewModelFragment {
      val fragment = BrowseReactViewModelFragment()
      fragment.arguments =
        GaldeDorFragment.createBundleArgs(
          context,
          bundleName,
          screenName,
          projectName,
          renderableAction
        )
      return fragment
    }
  }

}
