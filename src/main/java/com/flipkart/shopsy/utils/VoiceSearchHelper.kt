/*
 * Decides from the search-by-voice config whether and where to show a voice search entry and which
 * action it opens, and builds the toolbar icon's impression and click events. Each check rereads
 * the config and requires its enabled flag to be true.
 */
package com.flipkart.shopsy.utils

import android.app.Activity
import com.flipkart.android.configmodel.SearchBarConfig
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity
import com.flipkart.shopsy.datagovernance.ImpressionInfo
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentClick
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentImpression
import com.flipkart.shopsy.init.FlipkartApplication

object VoiceSearchHelper {
    private const val TOOLBAR_ICON_DG_COMPONENT_ID = "VoiceSearchIcon"
    const val SEARCH_WIDGET_DG_COMPONENT_ID = "SearchWidget"

    fun getSearchByVoiceAction(pageKey: String?): RenderableAction? {
        val searchBarConfig: SearchBarConfig? =
            FlipkartApplication.getConfigManager().searchByVoiceConfig

        if (searchBarConfig?.enabled != true) return null

        // A page-specific entry wins only if it has a toolbar icon action; otherwise the default
        // voiceSdkConfig action is used, which may also be null.
        searchBarConfig.voiceSdkConfigByPage?.get(pageKey)?.takeIf { it.toolbarIconAction != null }?.let {
            return it.toolbarIconAction
        }
        return searchBarConfig.voiceSdkConfig?.toolbarIconAction
    }

    fun isEnabled(pageKey: String?): Boolean {
        val searchByVoice = FlipkartApplication.getConfigManager().searchByVoiceConfig

        // A page listed in pageKeys stays disabled when neither its own entry nor the default
        // config yields an action.
        return searchByVoice?.enabled == true &&
                searchByVoice.pageKeys?.contains(pageKey) == true &&
                getSearchByVoiceAction(pageKey) != null
    }

    fun isEnabledForReactPages(): Boolean {
        val searchByVoice = FlipkartApplication.getConfigManager().searchByVoiceConfig
        return searchByVoice?.enabled == true && searchByVoice.showOnReactPage
    }

    fun isEnabledForSearchWidget(widgetSeprator: String?): Boolean {
        val searchBarConfig = FlipkartApplication.getConfigManager().searchByVoiceConfig
        return searchBarConfig?.enabled == true &&
                if ("GROCERY" == widgetSeprator)
                    searchBarConfig.showOnSearchBarGrocery && getSearchByVoiceAction(SEARCH_WIDGET_DG_COMPONENT_ID) != null
                else
                    searchBarConfig.showOnSearchBarHome && getSearchByVoiceAction(
                        SEARCH_WIDGET_DG_COMPONENT_ID
                    ) != null
    }

    @JvmStatic
    fun getClickEvent(impressionInfo: ImpressionInfo): DiscoveryContentClick {
        // The position is fixed at 0, and the component id is the toolbar icon's, the same id the
        // impression events below use.
        return DiscoveryContentClick(
            0, impressionInfo, TOOLBAR_ICON_DG_COMPONENT_ID, null, null
        )
    }

    @JvmStatic
    fun getImpressionEvent(impressionInfo: ImpressionInfo): DiscoveryContentImpression {
        return DiscoveryContentImpression(
            0, impressionInfo, TOOLBAR_ICON_DG_COMPONENT_ID, null, null
        )
    }

    @JvmStatic
    fun sendImpressionEvent(activity: Activity?, impressionInfo: ImpressionInfo) {
        // For other activity types the impression is dropped without notice.
        if (activity is HomeFragmentHolderActivity) {
            activity.ingestEvent(
                DiscoveryContentImpression(
                    0, impressionInfo, TOOLBAR_ICON_DG_COMPONENT_ID, null, null
                )
            )
        }
    }
}
