/*
 * Shows the home page through the React view-model fragment. It picks a homepage bundle config
 * when NewReactUtils enables it and maps empty or home-page screen names to "homepage". It builds
 * the request context from the autosuggest search history. The flag set by setFirstPageLoad
 * decides whether an empty history still produces a "HOME_PAGE" ItemList, and the flag is cleared
 * when the view is destroyed. The network config, including that request context, is handed to the
 * view model before the parent's onViewCreated runs.
 */
package com.flipkart.shopsy.galdedor.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.config.HomepageBundleConfig
import abtest.AbEventTracker
import app.model.page2.BaseModel
import app.model.page2.ItemList
import com.flipkart.android.configmodel.FeatureFlag
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.shopsy.customviews.enums.ToolbarState
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.data.provider.AutoSuggestHistoryManager
import com.flipkart.shopsy.newmultiwidget.data.provider.AutoSuggestV4DBUtils
import com.flipkart.shopsy.reactnative.nativeuimodules.NewReactUtils
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment
import com.flipkart.shopsy.utils.AppUiUtils
import reporting.BundleProvider
import app.page2.ReactDataProvider.NetworkConfig

class HomePageReactViewModelFragment : ReactViewModelFragment() {

  /**
   * Set only from outside through setFirstPageLoad, and reset in onDestroyView.
   */
  private var isFirstPageLoad = false

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Reset on every new view, before the parent creates it.
    isPageViewTracked = false
    return super.onCreateView(inflater, container, savedInstanceState)
  }

   override fun getBundleProvider(): BundleProvider? =
    activity?.let{ if (NewReactUtils.shouldUseHomepageBundle(it.applicationContext)) HomepageBundleConfig() else null }

  override fun getToolbarState(): ToolbarState = ToolbarState.HPReactNative

  override fun getScreenName(): String? {
    val response = super.getScreenName()
    // For example, a null or empty name becomes "homepage", as does any name that isHomePage
    // accepts.
    return if (response.isNullOrEmpty() || AppUiUtils.isHomePage(response)) "homepage" else response
  }

  // On the home page, the request context carries the search history when there is any
  override fun getRequestContext(): BaseModel? {
    return if (!(screenName.isNullOrEmpty()) && !AppUiUtils.isHomePage(screenName)) {
      super.getRequestContext();
    } else {
      // The feature flag chooses the history source, with the config manager's value as the
      // default.
      val mPlaceList = if (AbEventTracker.getBooleanOrDefault(
          FeatureFlag.isRnv5AutosuggestEnabled,
          FlipkartApplication.getConfigManager().isRnAutosuggestv5Enabled
        )
      ) {
        AutoSuggestHistoryManager.getV4CompatibleHistoryListForMarktplace(
          "FLIPKART"
        )
      } else {
        // This path takes the fragment's lifecycleScope.
        AutoSuggestV4DBUtils.getHistoryListForMarketPlaceAndStoreAsync(
          "FLIPKART",
          lifecycleScope
        )
      }
      // Cases: empty history on a later load gives the parent's context; empty history on the
      // first load gives a "HOME_PAGE" ItemList with no items set; non-empty history gives that
      // ItemList holding the history.
      if ((mPlaceList == null || mPlaceList.isEmpty()) && !isFirstPageLoad) {
        super.getRequestContext()
      } else {
        val itemList = ItemList()
        itemList.id = "HOME_PAGE"
        if (mPlaceList != null && mPlaceList.isNotEmpty()) {
          itemList.items = mPlaceList
        }
        itemList
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // requestContext calls getRequestContext, so the history is read at this point, before
    // super.onViewCreated. Nothing is sent when viewModel is null.
    viewModel?.updateNetworkConfig(
      NetworkConfig(
        isSecureFetchCall, hostName, basePath, requestContext
      )
    )
    super.onViewCreated(view, savedInstanceState)
  }

  override fun onDestroyView() {
    // Cleared so that a recreated view counts as a first load only if setFirstPageLoad is called
    // again.
    setFirstPageLoad(false)
    super.onDestroyView()
  }

  fun setFirstPageLoad(firstPageLoad: Boolean) {
    isFirstPageLoad = firstPageLoad
  }

  companion object{
    fun newInstance(
        context: Context,
        bundleName: String,
        screenName: String,
        projectName: String,
        renderableAction: RenderableAction?
    ): HomePageReactViewModelFragment {
      val fragment = HomePageReactViewModelFragment()
      val args =GaldeDorFragment.createBundleArgs(context, bundleName, screenName, projectName, renderableAction)
      // Only a Boolean value counts. A missing action, missing params, or any non-Boolean value
      // such as the string "true" gives false.
      args.putBoolean("updateBottomBarVisibility", (renderableAction?.params?.get("updateBottomBarVisibility")) as? Boolean ?: false)
      fragment.arguments = args
      return fragment
    }
  }
}
