/*
 * Hosts ReactFailureFragment in a navigation activity and keeps the data-governance navigation
 * state that page and impression tracking read and update. That state is a GlobalContextInfo plus
 * a PageContextHolder. Both are created lazily on the first getNavigationState call, which also
 * sends a page-view event for the NewUserFirstScreen page. The update methods then change this
 * state as navigation happens, while dispatch and onClosed do nothing here.
 */
package com.flipkart.shopsy.activity

import android.os.Bundle
import android.text.TextUtils
import com.flipkart.shopsy.R
import com.flipkart.shopsy.analytics.PageName
import com.flipkart.shopsy.analytics.PageType
import com.flipkart.shopsy.datagovernance.ContextInfo
import com.flipkart.shopsy.datagovernance.ContextManager
import com.flipkart.shopsy.datagovernance.DGEventsController
import com.flipkart.shopsy.datagovernance.GlobalContextInfo
import com.flipkart.shopsy.datagovernance.ImpressionInfo
import com.flipkart.shopsy.datagovernance.NavigationContext
import com.flipkart.shopsy.datagovernance.NavigationStateHolder
import com.flipkart.shopsy.datagovernance.PageContextHolder
import com.flipkart.shopsy.datahandler.UserStateMetaUtils
import com.flipkart.shopsy.fragments.ReactFailureFragment
import com.flipkart.shopsy.navigation.BaseNavActivity
import com.flipkart.shopsy.newmultiwidget.BottomSheetDismissListener
import com.flipkart.shopsy.redux.state.ModuleAction
import app.navigation6.NavigationDependencies
import app.cart.model.NavigationData
import navconfig.NavigationConfig

class ReactFailureActivity : BaseNavActivity(), NavigationStateHolder,
    BottomSheetDismissListener {
    /**
     * Set to a PageContextHolder in initNavigationState; its navigation context is updated when
     * the page changes.
     */
    protected var contextManager: ContextManager? = null
    var mGlobalContextInfo: GlobalContextInfo? = null
    override fun onClosed() {
    }

    override fun getNavConfig(): NavigationDependencies {
        return NavigationConfig(null, applicationContext)
    }

    /**
     * Lazy: the first call initialises the state and so also fires that initialisation's page-view
     * event.
     */
    override fun getNavigationState(): GlobalContextInfo? {
            if (mGlobalContextInfo == null) {
                initNavigationState()
            }
            return mGlobalContextInfo
        }

    /**
     * Builds the global state from the intent extras with the fixed "vernacular" value, then
     * creates a page context typed and named NewUserFirstScreen.
     */
    override fun initNavigationState() {
        mGlobalContextInfo =
            DGEventsController.initNavigationState(intent.extras, "vernacular")
        contextManager = PageContextHolder(this)
        val pageContextHolder = contextManager as PageContextHolder
        pageContextHolder.createNavContext(
            null,
            null,
            null,
            PageType.NewUserFirstScreen.name,
            PageName.NewUserFirstScreen.name,
            null,
            null
        )
        // Sent right after the context is created, once per initialisation.
        pageContextHolder.sendPageViewEvent()
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_react_failure)
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        val frag = ReactFailureFragment()
        // The container id is the same one getRootLayoutId returns, and the tag allows the
        // fragment to be looked up by name.
        ft.add(R.id.react_failure_fragment, frag, "ReactFailureFragment").commit()
    }

    override fun getRootLayoutId(): Int {
        return R.id.react_failure_fragment
    }

    /**
     * Intentionally empty: this activity does not handle widget dispatches.
     */
    override fun dispatch(data: NavigationData?, widgetActionData: ModuleAction) {}
    /**
     * Reading navigationState here may trigger lazy initialisation. When clearing, the session id
     * is nulled at once, and the flag makes later page updates keep it null.
     */
    override fun setClearSearchSessionId(clearSearchSessionId: Boolean) {
        if (navigationState != null) {
            if (clearSearchSessionId) {
                navigationState!!.setSearchSessionId(null)
            }
            navigationState!!.setClearSearchSessionId(clearSearchSessionId)
        }
    }

    /**
     * Goes through the lazy getter, so it can create the state if it is missing.
     */
    override fun updateStackNavigationFlow(backwardNavigation: Boolean) {
        val globalContextInfo: GlobalContextInfo? = navigationState
        globalContextInfo?.setBackwardNavigation(backwardNavigation)
    }

    override fun updateCurrentNavigationState(
        impressionInfo: ImpressionInfo?,
        pageName: String?,
        pageType: String?,
        channelId: String?,
        findingMethod: String?,
        searchSessionId: String?,
        navigationContext: NavigationContext?
    ) {
        // Uses the field rather than the getter, so nothing is updated until the navigation state
        // has been initialised elsewhere.
        if (mGlobalContextInfo != null) {
            // An impression without an id is ignored and the previous one is kept.
            if (impressionInfo != null && !TextUtils.isEmpty(impressionInfo.impressionId)) {
                mGlobalContextInfo!!.setCurrentImpressionInfo(impressionInfo)
            }
            // An explicit context replaces the current one; otherwise the page context's info
            // shifts, with the current page becoming the previous one before the new name and type
            // are stored.
            if (navigationContext != null) {
                mGlobalContextInfo!!.setCurrentNavigationContext(navigationContext)
            } else if (contextManager != null) {
                if (contextManager!!.getNavigationContext() != null) {
                    val contextInfo: ContextInfo =
                        contextManager!!.getNavigationContext()!!.getContextInfo()
                    // Read before the current page name and type are overwritten below, so these
                    // values describe the page being left.
                    contextInfo.setPrevPageName(mGlobalContextInfo!!.currentPageName)
                    contextInfo.setPrevPageType(mGlobalContextInfo!!.currentPageType)
                    contextInfo.setPageName(pageName)
                    contextInfo.setPageType(pageType)
                }
            }
            if (mGlobalContextInfo != null) {
                // Page name and type are set even when null, whereas channel id and finding method
                // keep their old values on empty input.
                mGlobalContextInfo!!.setCurrentPageName(pageName)
                mGlobalContextInfo!!.setCurrentPageType(pageType)
                if (!TextUtils.isEmpty(channelId)) {
                    mGlobalContextInfo!!.setChannelId(channelId)
                }
                if (!TextUtils.isEmpty(findingMethod)) {
                    mGlobalContextInfo!!.setFindingMethod(findingMethod)
                }
                // An empty meta map leaves any earlier meta in place.
                val metaMap = UserStateMetaUtils.getUserStateMeta()
                if (!metaMap.isEmpty()) {
                    mGlobalContextInfo!!.setMeta(metaMap)
                }
                // Example: with the clear flag false and id "abc", "abc" is stored; with the flag
                // false and an empty id, the old id stays; with the flag true, the id becomes
                // null.
                if (!mGlobalContextInfo!!.isClearSearchSessionId && !TextUtils.isEmpty(
                        searchSessionId
                    )
                ) {
                    mGlobalContextInfo!!.setSearchSessionId(searchSessionId)
                } else if (mGlobalContextInfo!!.isClearSearchSessionId) {
                    mGlobalContextInfo!!.setSearchSessionId(null)
                }
            }
        }
    }

    /**
     * Replaces the current impression with one holding only the search query id; the lazy getter
     * may initialise the state first.
     */
    override fun updateSearchQueryIdInNavigationContext(searchQueryId: String?) {
        val globalContextInfo: GlobalContextInfo? = navigationState
        globalContextInfo?.setCurrentImpressionInfo(ImpressionInfo(searchQueryId, null, null))
    }
}
