/*
 * Exposes search auto-suggest and search-history actions to React Native JavaScript through
 * promise-based methods. Each method reads keys from the JS map (the key strings live in the
 * companion object), calls AutoSuggestHistoryStore or AutoSuggestHistoryManager with the current
 * activity, and resolves the promise, mostly with null. The click, trending and delete handlers
 * share one marketplace rule. They use the current fragment's marketplace when it is an added,
 * resumed CrossPlatformReactFragment, and fall back to "FLIPKART" otherwise. Most activity-based
 * handlers return early when the activity is null or not alive, but they still resolve the promise
 * so the JS caller never waits forever.
 */
package com.flipkart.shopsy.reactnative.nativemodules

import com.google.gson.JsonObject
import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.manager.ReadableMapDefaults
import app.serialization.provider.JsonUtils2
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity
import com.flipkart.shopsy.config.AppPreferences
import com.flipkart.shopsy.datagovernance.DGEventsController
import com.flipkart.shopsy.datagovernance.ImpressionInfo
import com.flipkart.shopsy.gson.ActionJsonMap
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.data.provider.AutoSuggestHistoryManager
import com.flipkart.shopsy.newmultiwidget.data.provider.AutoSuggestHistoryStore
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment
import com.flipkart.shopsy.utils.convertMapToJson
import com.flipkart.shopsy.utils.getMapOrNull
import com.flipkart.shopsy.utils.getStringOrNull
import android.content.Context

/**
 * This [AutoSuggestModule] class will have method which are related to auto-suggestion on the search page, search history etc.
 *
 */
class AutoSuggestModule(reactContext: ReactApplicationContext?, context: Context?) : BaseNativeModule(reactContext, context, MODULE_NAME) {

    /**
     * this function will fetch url from a complex js object
     */
    private fun getActionURL(map: ReadableMap): String? {
        // Walks the nested path data → action → url, so {data:{action:{url:"/s?q=tv"}}} yields
        // "/s?q=tv"; the result is nullable and callers must accept a missing url.
        return getStringOrNull(getMapOrNull(getMapOrNull(map, DATA), ACTION), ACTION_URL)
    }

    /**
     * this function will fetch search BU from a complex js object
     */
    private fun getSearchBU(map: ReadableMap): String? {
        // Reads one level deeper than getActionURL, following data → action → params → bu.
        return getStringOrNull(getMapOrNull(getMapOrNull(getMapOrNull(map, DATA), ACTION), PARAMS), BUSINESS_UNIT_BU)
    }

    /**
     * this function will fetch voice search BU from the js object
     */
    private fun getVoiceSearchBU(map: ReadableMap): String? {
        // Reads bu from the top level of the map, not from the nested action params.
        return getStringOrNull(map, BUSINESS_UNIT_BU)
    }

    /**
     * This function is used to delete search history from db
     */
    @ReactMethod
    fun deleteHistoryFromDb(readableMap: ReadableMap, promiseRef: Promise) {
        // dataId arrives as a string and is converted with toLong below; an absent dataId skips
        // the delete but the promise is still resolved.
        val dataId = ReadableMapDefaults.getStringOrDefault(readableMap, "dataId")
        // The caller must be hosted in a HomeFragmentHolderActivity; with any other activity this
        // cast throws before the promise is resolved.
        val activity = activity as HomeFragmentHolderActivity
        dataId?.let { AutoSuggestHistoryStore.deleteResult(activity, it.toLong()) }
        promiseRef.resolve(null)
    }

    /***
     * This is used to get search widget impressionId
     */
    @ReactMethod
    fun getImpressionID(readableMap: ReadableMap, promiseRef: Promise) {
        val query = ReadableMapDefaults.getStringOrDefault(readableMap, QUERY)
        // A null or empty query resolves null without consulting the store.
        if (!TextUtils.isEmpty(query)) {
            promiseRef.resolve(AutoSuggestHistoryStore.getImpressionID(query))
        } else {
            promiseRef.resolve(null)
        }
    }

    @ReactMethod
    fun getResponseTime(promiseRef: Promise) {
        val responseTime = AppPreferences.instance().autoSuggestResponseTime
        // The JS side receives the string form of the stored time, not a number.
        promiseRef.resolve(responseTime.toString())
    }

    /**
     * This method calls onSearchByVoiceClick to query autosuggest by spoken input
     */
    @ReactMethod
    fun handleSearchByVoice(readableMap: ReadableMap, promiseRef: Promise) {
        val marketplace: String = ReadableMapDefaults.getStringOrDefault(readableMap, MARKETPLACE)
        val homeFragmentHolderActivity = activity as HomeFragmentHolderActivity
        getVoiceSearchBU(readableMap)
        // A new impression id is generated on every call, so each voice search is tracked
        // separately.
        val impressionInfo = ImpressionInfo(DGEventsController.generateImpressionId(), null, null)

        // React methods run off the main thread, so the activity call is posted to the UI thread;
        // the promise below resolves without waiting for it.
        homeFragmentHolderActivity.runOnUiThread {
            homeFragmentHolderActivity.onSearchByVoiceClick("SearchWidget", impressionInfo)
        }
        promiseRef.resolve(null)
    }

    @ReactMethod
    fun handleSuggestionClick(readableMap: ReadableMap, promiseRef: Promise) {
        // Any failure, such as a missing itemId hitting !! or a non-numeric itemId in toLong, is
        // caught and logged, and the promise is still resolved with null.
        try {
            val itemId = ReadableMapDefaults.getStringOrDefault(readableMap, ITEM_ID)!!.toLong()
            val data = ReadableMapDefaults.getReadableMapOrDefault(readableMap, DATA)
            val actionJsonMap = ActionJsonMap(data)
            val searchBU = getSearchBU(readableMap)
            val searchWidgetResponse = JsonUtils2.getSerializer(context)
                    .deserializeV4QueryRc(actionJsonMap)
            val activity = this.activity
            // History is only touched for a live activity; otherwise nothing is saved, but the
            // promise still resolves.
            if (activity != null && isAlive(activity)) {
                var currentFragment: Fragment? = null
                if (activity is HomeFragmentHolderActivity) {
                    currentFragment = activity.currentFragment
                }
                // Marketplace defaults to "FLIPKART" and is replaced only when the visible
                // fragment is an added, resumed CrossPlatformReactFragment.
                var marketPlace: String? = "FLIPKART"
                if (currentFragment != null && currentFragment.isAdded && currentFragment.isResumed && currentFragment is CrossPlatformReactFragment) {
                    marketPlace = currentFragment.marketplace
                }
                // The fragment may report an empty or null marketplace, so the default is restored
                // here, which makes the !! below hold.
                if (TextUtils.isEmpty(marketPlace)) {
                    marketPlace = "FLIPKART"
                }
                searchWidgetResponse?.let {
                    AutoSuggestHistoryStore.saveAutoSuggestHistory(marketPlace!!, it)
                }
                // Order is save history, mark every cached query dirty, then record the selected
                // itemId.
                AutoSuggestHistoryStore.markAllQueryDirty(activity)
                AutoSuggestHistoryStore.onItemSelected(activity, itemId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        promiseRef.resolve(null)
    }

    @ReactMethod
    fun handleTrendingSuggestionClick(readableMap: ReadableMap, promiseRef: Promise) {
        val data = ReadableMapDefaults.getReadableMapOrDefault(readableMap, DATA)
        val actionJsonMap = ActionJsonMap(data)
        val searchWidgetResponse = JsonUtils2.getSerializer(context)
                .deserializeV4QueryRc(actionJsonMap)
        val searchBU = getSearchBU(readableMap)

        var activity = this.activity
        // Bails out before any history work when there is no live activity, resolving null so JS
        // is not left pending.
        if (activity == null || !isAlive(activity)) {
            promiseRef.resolve(null)
            return
        }

        var currentFragment: Fragment? = null
        if (activity is HomeFragmentHolderActivity) {
            currentFragment = activity.currentFragment
        }
        var marketPlace: String? = "FLIPKART"
        if (currentFragment != null && currentFragment.isAdded && currentFragment.isResumed && currentFragment is CrossPlatformReactFragment) {
            marketPlace = currentFragment.marketplace
        }

        if (TextUtils.isEmpty(marketPlace)) {
            marketPlace = "FLIPKART"
        }

        searchWidgetResponse?.let {
            val query = searchWidgetResponse.value?.query
            // The trending click is recorded and history saved only when the deserialized response
            // carries a query; unlike the other click handlers, no queries are marked dirty here.
            if (query != null) {
                AutoSuggestHistoryStore.onTrendingItemSelected(activity, searchWidgetResponse, query, marketPlace!!)
                AutoSuggestHistoryStore.saveAutoSuggestHistory(marketPlace, it)
            }
        }
        promiseRef.resolve(null)
    }

    /**
     * this method saves search history in db and sends cs events related to clicking on a suggestion.
     */
    @ReactMethod
    fun handleV5SuggestionClick(readableMap: ReadableMap, promiseRef: Promise) {
        try {
            val data = ReadableMapDefaults.getReadableMapOrDefault(readableMap, DATA)
            val searchBU = getSearchBU(readableMap)
            var jsonObjectData: JsonObject? = null;
            // data is converted to a Gson JsonObject only when present; a null data leaves
            // jsonObjectData null.
            if (data != null) {
                jsonObjectData = data.convertMapToJson()
            }
            var activity = this.activity
            if (activity == null || !isAlive(activity)) {
                promiseRef.resolve(null)
                return
            }

            var currentFragment: Fragment? = null
            if (activity is HomeFragmentHolderActivity) {
                currentFragment = activity.currentFragment
            }

            var marketPlace: String? = "FLIPKART"
            if (currentFragment != null && currentFragment.isAdded && currentFragment.isResumed && currentFragment is CrossPlatformReactFragment) {
                marketPlace = currentFragment.marketplace
            }

            if (TextUtils.isEmpty(marketPlace)) {
                marketPlace = "FLIPKART"
            }
            // History is saved from the action url even when data is absent, in which case the url
            // may be null.
            AutoSuggestHistoryManager.saveAutoSuggestHistory(marketPlace!!, getActionURL(readableMap))
            // The selection event needs the converted data and is skipped without it.
            if (jsonObjectData != null) {
                AutoSuggestHistoryManager.onV5ItemSelected(activity, marketPlace, searchBU, jsonObjectData)
            }
            // Cached queries are marked dirty after the click is recorded, matching
            // handleSuggestionClick.
            AutoSuggestHistoryStore.markAllQueryDirty(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        promiseRef.resolve(null)
    }

    /**
     * this method deletes a suggestion from the search history.
     */
    @ReactMethod
    fun handleV5SuggestionDelete(readableMap: ReadableMap, promiseRef: Promise) {
        try {
            val data = ReadableMapDefaults.getReadableMapOrDefault(readableMap, DATA)
            var jsonObjectData: JsonObject? = null;
            if (data != null) {
                jsonObjectData = data.convertMapToJson()
            }
            var activity = this.activity
            if (activity == null || !isAlive(activity)) {
                promiseRef.resolve(null)
                return
            }

            var currentFragment: Fragment? = null
            if (activity is HomeFragmentHolderActivity) {
                currentFragment = activity.currentFragment
            }

            var marketPlace: String? = "FLIPKART"
            if (currentFragment != null && currentFragment.isAdded && currentFragment.isResumed && currentFragment is CrossPlatformReactFragment) {
                marketPlace = currentFragment.marketplace
            }

            if (TextUtils.isEmpty(marketPlace)) {
                marketPlace = "FLIPKART"
            }

            // The suggestion is deleted only when data was supplied and converted; otherwise the
            // call just resolves null.
            if (jsonObjectData != null) {
                AutoSuggestHistoryManager.onV5SuggestionDelete(activity, marketPlace!!, jsonObjectData)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        promiseRef.resolve(null)
    }

    @ReactMethod
    fun markAllQueryDirty(promiseRef: Promise) {
        var activity = this.activity
        // Without a live activity the dirty marking is skipped, but the promise is still resolved.
        if (activity == null || !isAlive(activity)) {
            promiseRef.resolve(null)
            return
        }
        AutoSuggestHistoryStore.markAllQueryDirty(activity)
        promiseRef.resolve(null)
    }

    /**
     * This method checks whether search by voice button should be shown on the SRP
     */
    @ReactMethod
    fun shouldShowSearchByVoice(promiseRef: Promise) {
        val typeConfig = FlipkartApplication.getConfigManager().searchByVoiceConfig
        // Resolves true only when the config exists and both enabled and showOnSearchBar are set;
        // a missing config resolves false.
        typeConfig?.let {
            promiseRef.resolve(typeConfig.enabled && typeConfig.showOnSearchBar)
        } ?: promiseRef.resolve(false)
    }

    /**
     * Key strings expected in the maps sent from JS, plus the name this module is registered
     * under.
     */
    companion object {
        private const val MODULE_NAME = "AutoSuggestModule"
        private const val PARAMS = "params"
        private const val DATA = "data"
        private const val ACTION = "action"
        private const val ACTION_URL = "url"
        private const val ITEM_ID = "itemId"
        private const val QUERY = "query"
        private const val BUSINESS_UNIT_BU = "bu"
        private const val MARKETPLACE = "marketplace"
    }
}
