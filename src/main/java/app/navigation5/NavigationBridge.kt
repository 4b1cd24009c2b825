/*
 * Keeps a page's request context (a WidgetDetails) in step with navigation and hands it to the JS
 * side. changeURI refreshes the context through BrowseContextUtils and, when navigation data
 * exists, tracks a search event and stores the search query id. createRequestContextUpdate sends a
 * serialized copy of the context. onCreateView restores the context. The activity is reached only
 * through type checks, so other activity types just skip those side effects.
 */
package app.navigation5

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.cart.model.NavigationData
import app.log.Logger2
import app.model.page2.BaseModel
import app.model.page2.WidgetDetails
import app.search.tracking.SearchEventTracker
import app.serialization.provider.JsonUtils2
import com.facebook.react.bridge.WritableNativeMap
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity
import com.flipkart.shopsy.datagovernance.NavigationStateHolder
import com.flipkart.shopsy.gson.ReactJsonWriter
import com.flipkart.shopsy.utils.BrowseContextUtils
import java.io.IOException

object NavigationBridge {

    @JvmStatic
    fun changeURI(
        currentNavigationData: NavigationData?,
        currentPageData: WidgetDetails?,
        currentActivity: FragmentActivity?
    ): WidgetDetails? {
        // With no page data nothing is updated or tracked.
        currentPageData ?: return null
        val browseContext = BrowseContextUtils.updateBrowseContext(currentPageData)
        // Tracking gets the refreshed context, so the searched event reflects BrowseContextUtils'
        // changes.
        if (currentNavigationData != null) {
            trackSearchEvent(currentNavigationData, browseContext, currentActivity)
        }
        return browseContext
    }

    @JvmStatic
    fun createRequestContextUpdate(currentContext: Context?, currentPageData: WidgetDetails?): WritableNativeMap? {
        currentContext ?: return null
        currentPageData ?: return null

        val writableMap = WritableNativeMap().apply {
            putMap("requestContext", serializeContext(currentContext, currentPageData))
            putBoolean("skipUpdateNC", true)
        }
        return writableMap
    }

    @JvmStatic
    fun onCreateView(
        savedInstanceState: Bundle?,
        propsData: BaseModel?,
        currentActivity: FragmentActivity?
    ): WidgetDetails? {
        // Update query context
        val currentPageData = when {
            // Saved state wins over props. If the requestContext key is missing or not a
            // WidgetDetails, the result is null and props are not used as a fallback.
            savedInstanceState != null -> (savedInstanceState.getSerializable("requestContext") as? WidgetDetails)
            propsData is WidgetDetails -> propsData
            else -> null
        }
        if(currentActivity is NavigationStateHolder && currentPageData != null)
            // Here the page's subtitle is what gets stored as the search query id.
            currentActivity.updateSearchQueryIdInNavigationContext(currentPageData.subtitle)
        return currentPageData
    }

    /**
     * An IOException is logged and gives null, which createRequestContextUpdate still puts under
     * requestContext.
     */
    private fun serializeContext(currentContext: Context, pageData: WidgetDetails): WritableNativeMap? {
        return try {
            ReactJsonWriter().apply {
                JsonUtils2.getSerializer(currentContext).getGson().getAdapter(WidgetDetails::class.java).write(this, pageData)
            }.get()
        } catch (e: IOException) {
            Logger2.printStackTrace(e)
            null
        }
    }

    private fun trackSearchEvent(currentNavigationData: NavigationData, pageData: WidgetDetails, currentActivity: FragmentActivity?) {
        val searchQueryId = currentNavigationData.headers.get("impressionId")
        val actionTaken = currentNavigationData.headers.get("actionTaken")

        if(currentActivity is HomeFragmentHolderActivity) {
            val globalContextInfo = currentActivity.globalContextInfo
            if (globalContextInfo != null) {
                val navigationContext = globalContextInfo.currentNavigationContext
                if (navigationContext != null) {
                    SearchEventTracker.triggerSearchedEvent(navigationContext, pageData, orSearchDefault(actionTaken))
                }
            }
        }

        // This runs apart from the tracking above, so the query id can be stored even when no
        // event fired. A missing or empty impressionId leaves it unchanged.
        if(currentActivity is NavigationStateHolder && !TextUtils.isEmpty(searchQueryId)) {
            currentActivity.updateSearchQueryIdInNavigationContext(searchQueryId)
        }
    }

    /**
     * Null and empty both become SEARCH. For example, "" gives "SEARCH", while "voice" passes
     * through.
     */
    private fun orSearchDefault(actionTaken: String?) = if (actionTaken == null || TextUtils.isEmpty(actionTaken)) {
        "SEARCH"
    } else actionTaken
}
