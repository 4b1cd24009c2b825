/*
 * React Native homepage fragment built on the cursor-loader fragment. It adjusts screen naming,
 * the request context and the choice of bundle. An empty screen name, or one of two homepage
 * paths, is treated as "homepage". Such a screen can carry recent search queries in its request
 * context, and it resets the router context to the root path on resume. The host activity becomes
 * the in-app update listener on attach, and the update trigger fires at most once per fragment
 * instance.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import abtest.AbEventTracker
import app.config.HomepageBundleConfig
import app.model.page2.BaseModel
import app.model.page2.ItemList
import app.page.PageUtils
import com.flipkart.android.configmodel.FeatureFlag
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity
import com.flipkart.shopsy.customviews.enums.ToolbarState
import com.flipkart.shopsy.customwidget.ActionRouter
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.data.provider.AutoSuggestHistoryManager
import com.flipkart.shopsy.newmultiwidget.data.provider.AutoSuggestV4DBUtils
import com.flipkart.shopsy.reactnative.nativeuimodules.InAppUpdateListener
import com.flipkart.shopsy.reactnative.nativeuimodules.NewReactUtils
import model.order.OrderItem
import reporting.BundleProvider

class HomepageGaldeDorFragment : ReactCursorLoaderFragment() {

    private var appUpdateCallBack: InAppUpdateListener? = null
    /**
     * Set on the first check whether or not a listener was attached, and never reset, so every
     * later check does nothing.
     */
    private var isAlreadyInAppUpdateTriggered: Boolean = false

    override fun checkForInAppUpdateWidget() {
        if (!isAlreadyInAppUpdateTriggered) {
            appUpdateCallBack?.let {
                it.inAppUpdateTrigger()
            }
            isAlreadyInAppUpdateTriggered = true
        }
    }

    override fun getBundleProvider(): BundleProvider? {
        activity?.let {
            // With no attached activity, or when the homepage-bundle check says no, this returns
            // null.
            if (NewReactUtils.shouldUseHomepageBundle(it.applicationContext)) {
                return HomepageBundleConfig()
            }
        }
        return null
    }

    // On the homepage, recent search queries are sent along with the request context
    override fun getRequestContext(): BaseModel? {
        // Three cases keep the base request context: a non-empty screen name that is not a
        // homepage, the search-queries config turned off, and an empty or null history list.
        return if (!screenName.isNullOrEmpty() && !isHomePage(screenName)) {
            super.getRequestContext()
        } else if (!FlipkartApplication.getConfigManager().isHPReactV4SearchQueriesEnabled) {
            super.getRequestContext()
        } else {
            // The A/B flag is read with the config value as its default, and it decides which
            // history store supplies the queries.
            val is_rnv5AutoSuggestEnabled: Boolean = AbEventTracker.getBooleanOrDefault(
                FeatureFlag.isRnv5AutosuggestEnabled,
                FlipkartApplication.getConfigManager().isRnAutosuggestv5Enabled
            )
            val searchQueryList: List<OrderItem>? = if (is_rnv5AutoSuggestEnabled)
                // Both history sources are queried with the same fixed marketplace name. The async
                // variant also receives the fragment's lifecycle scope.
                AutoSuggestHistoryManager.getV4CompatibleHistoryListForMarktplace("FLIPKART")
            else
                AutoSuggestV4DBUtils.getHistoryListForMarketPlaceAndStoreAsync(
                    "FLIPKART",
                    lifecycleScope
                )
            if (searchQueryList.isNullOrEmpty())
                super.getRequestContext()
            else {
                // The recent queries are wrapped in an ItemList with id HOME_PAGE, which is
                // returned in place of the base context.
                ItemList().apply {
                    id = "HOME_PAGE"
                    items = searchQueryList
                }
            }
        }
    }

    override fun getScreenName(): String {
        val screenName = super.getScreenName()
        // For example, "/offers" is returned unchanged, while null, "", "homepage" and
        // "/reseller-homepage-store" all become "homepage".
        return if (!screenName.isNullOrEmpty() && !isHomePage(screenName)) {
            screenName
        } else "homepage"
    }

    override fun getToolbarState(): ToolbarState {
        return ToolbarState.HPReactNative
    }

    fun isHomePage(screenName: String): Boolean {
        // The comparison is exact and case sensitive, so "Homepage" does not count as a homepage
        // name.
        return "homepage".equals(screenName) || "/reseller-homepage-store".equals(screenName)
    }

    override fun onAttach(context: Context) {
        // Only a HomeFragmentHolderActivity host becomes the update listener. Under any other
        // host, checkForInAppUpdateWidget has no listener to call.
        if (context is HomeFragmentHolderActivity) {
            appUpdateCallBack = context
        }
        super.onAttach(context)
    }

    override fun updatePageUrlForRedirection(url: String?) {
        PageUtils.trackPage(this, url)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Resets the page-view flag each time a view is created, so a recreated view starts as
        // untracked.
        isPageViewTracked = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    override fun onResume() {
        super.onResume()
        // The router context is set to "/" only for an empty or homepage screen name. Other
        // screens leave it unchanged.
        if (screenName.isNullOrEmpty() || isHomePage(screenName)) {
            ActionRouter.setCurrentContext("/")
        }
    }

    companion object {
        fun newInstance(
            context: Context,
            bundleName: String,
            screenName: String,
            projectName: String,
            action: RenderableAction?
        ): HomepageGaldeDorFragment {
            val galdeDorFragment = HomepageGaldeDorFragment()
            // The arguments are built by createBundleArgs from the given bundle, screen and
            // project names and the optional action.
            galdeDorFragment.setArguments(
                createBundleArgs(
                    context,
                    bundleName,
                    screenName,
                    projectName, action
                )
            )
            return galdeDorFragment
        }
    }
}
