/*
 * Loads auto-suggest widget data through a cursor loader with id 16 and sends it to the React side
 * as a "handleWidgetResponse" event. onCreateLoader builds a content URI from the screen name, URI
 * and type, the marketplace and a business unit read from the initialProps JSON. onLoadFinished
 * caches the WidgetSlotsCursor map in asWidgetMap. emitAlreadyExistingResponse then replays that
 * cache on view creation, on load finish and on application running. changeURI clears the cache
 * and restarts the loader. loaderCallback must be created in onCreateView before the loader is
 * built, or the loader falls back to the plain WidgetSlotsCursor factory.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.milelor

import android.content.Context
import android.database.Cursor
import android.database.CursorWrapper
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.loader.content.Loader
import app.cart.model.NavigationData
import loaders.CursorLoaderFactory
import com.facebook.react.bridge.WritableNativeMap
import com.flipkart.crossplatform.CrossPlatformVM
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetProviderUtils
import com.flipkart.shopsy.reactnative.nativemodules.loaders.CallbackCursorLoader
import com.flipkart.shopsy.reactnative.nativemodules.loaders.ReactLoaderCallback
import com.flipkart.shopsy.reactnative.nativemodules.loaders.WidgetSlotsCursor
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.ReactCursorLoaderFragment
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment
import com.flipkart.shopsy.utils.PerfTracer
import com.flipkart.shopsy.utils.StringUtils
import app.perf.PerfTrace
import org.json.JSONException
import org.json.JSONObject

class MileLorFragment : ReactCursorLoaderFragment() {
    /**
     * Created in onCreateView and marked ready in onVMReady; while it is null, onCreateLoader
     * returns the createEmptyCursor factory instead of a CallbackCursorLoader.
     */
    private var loaderCallback: ReactLoaderCallback? = null

    /**
     * Widget response from the last finished load.
     * Kept so it can be emitted again once the view is created
     * or the application is running.
     */
    private var asWidgetMap: WritableNativeMap? = null
    /**
     * Created and started on every changeURI; it is stopped in emitAlreadyExistingResponse only
     * while PerfTracer.tracingEnabled is true.
     */
    private var emitResponseTimeTracker: PerfTracer? = null
    /**
     * Started in onCreateView and stopped on each emit that has a cached widget map.
     */
    private val perfTracker = PerfTrace()
    private val INITIAL_PROPS: String = "initialProps"
    private val PARAMS: String = "params"
    private val BUSINESS_UNIT_BU: String = "bu"
    private val BUSINESS_UNIT_DELIMITER: String = "_"

    /**
     * Used for loader 16 when no URI could be built or no callback exists; each cursor is wrapped
     * in a WidgetSlotsCursor built with a null second argument.
     */
    private fun createEmptyCursor(context: Context): CursorLoaderFactory {
        return CursorLoaderFactory(context) { cursor -> WidgetSlotsCursor(cursor, null) }
    }

    /**
     * Does nothing until asWidgetMap is set, so calls made before a load finishes emit nothing.
     * Every call with a cached map emits again and stops perfTracker again. The screen URI and
     * back-state flag go in first, then the widget map, then pageInstanceData.
     */
    private fun emitAlreadyExistingResponse() {
        val dataMap = WritableNativeMap()
        dataMap.putString("pageURI", getScreenUri())
        dataMap.putBoolean("fromBackState", isFromBackState)
        asWidgetMap?.let { map ->
            dataMap.merge(map)
            pageInstanceData?.let { dataMap.merge(it) }
            emitBackPressState()
            emitEvent("handleWidgetResponse", dataMap)
            perfTracker.stopTrace()
            if (PerfTracer.tracingEnabled) {
                emitResponseTimeTracker?.stop()
                // Clearing the shared flag lets the response tracer stop only once until something
                // turns tracing on again.
                PerfTracer.tracingEnabled = false
            }
        }
    }

    private fun getScreenType(): String? = arguments?.getString("screen_type")
    override fun beginAllLoaders() {
        // 16 is the widget loader id
        if (!isFromBackState) beginLoader(16, arguments)
    }

    companion object {
        @JvmStatic
        fun getInstance(
            context: Context,
            bundleName: String,
            screenName: String,
            projectName: String,
            marketplace: String?,
            renderableAction: RenderableAction?
        ): MileLorFragment {
            val fragment = MileLorFragment()
            // The fixed "auto_suggest_v4" screen type is the only type for which getUriToCall
            // builds a URI, and the query starts out empty.
            fragment.arguments = GaldeDorFragment.createBundleArgs(context, bundleName, screenName, projectName, renderableAction)
            fragment.arguments?.putString("screen_type", "auto_suggest_v4")
            fragment.arguments?.putString("q", "")
            fragment.arguments?.putString("TAG", "auto_suggest_search")
            // A null or empty marketplace becomes "FLIPKART"; for example, "" is stored as
            // "FLIPKART".
            if (!TextUtils.isEmpty(marketplace)) fragment.arguments?.putString("marketplace", marketplace)
            else fragment.arguments?.putString("marketplace", "FLIPKART")
            return fragment
        }
    }

    /**
     * The load-trace tracker is moved to the new URI only when it differs from the current one;
     * the widget loader is restarted in every case.
     */
    override fun changeURI(pageUri: String, navStateData: NavigationData?) {
        if (screenUri != pageUri) {
            context?.let {
                (it.applicationContext as FlipkartApplication).loadTraceV4TrackerManager.changeUri(screenUri, pageUri)
            }
        }
        emitResponseTimeTracker = PerfTracer("AS_RN_EMIT_RESPONSE")
        PerfTracer.tracingEnabled = false
        emitResponseTimeTracker?.start()
        val bundleArgs = arguments ?: Bundle()
        // The new page URI is written under both "screenName" and "pageUrl".
        bundleArgs.putString("screenName", pageUri)
        bundleArgs.putString("pageUrl", pageUri)
        // Cleared so a later emit cannot replay the previous page's response before the new load
        // finishes.
        asWidgetMap = null
        beginLoader(16, arguments)
    }

    override fun onApplicationRunning() {
        super.onApplicationRunning()
        // Replays the cached response on app running only when this config flag is on.
        if (FlipkartApplication.getConfigManager().enableASInceptionHistory()) {
            emitAlreadyExistingResponse()
        }
    }

    override fun onCreateLoader(id: Int, bundle: Bundle?): Loader<Cursor> {
        // Default loader, returned unchanged for any id other than 16.
        var loader: Loader<Cursor> = CursorLoaderFactory(context!!) { cursor -> CursorWrapper(cursor) }
        val screenName: String? = this.getScreenName()
        val screenUri = getScreenUri()
        val screenType: String? = getScreenType()
        val mContext = context
        val fromBackState: Boolean = isFromBackState
        val secureFetch: Boolean = isSecureFetchCall
        when (id) {
            16 -> {
                var uri: Uri? = null
                // uri stays null when screenUri or the screen name is null, or when the screen
                // type is not auto_suggest_v4.
                if (screenUri != null) uri = getUriToCall(screenName, screenUri, screenType,
                    bundle?.getString("marketplace"),
                    readBufromBundle(bundle))

                if (uri != null && loaderCallback != null) {
                    // For example, a fresh secure load gets "isBackCall=false&isSecureFetch=true"
                    // appended.
                    uri = uri.buildUpon().appendQueryParameter("isBackCall", fromBackState.toString()).build()
                    uri = uri.buildUpon().appendQueryParameter("isSecureFetch", secureFetch.toString()).build()
                    // "q" from the bundle is added only when the built URI does not already carry
                    // one.
                    if (uri.getQueryParameter("q") == null) {
                        uri = uri.buildUpon()
                            .appendQueryParameter("q", bundle?.getString("q")).build()
                    }
                    if (mContext != null) {
                        // The selection keeps rows that have data or come from the client data
                        // provider, ordered by widget position.
                        loader = CallbackCursorLoader(mContext,
                            uri!!,
                            MultiWidgetProviderUtils.getWidgetDefaultProjection(),
                            "(data IS NOT NULL OR data_provider = 'client' )",
                            null,
                            "widget_details_v4.widget_position", loaderCallback!!)
                    }
                } else {
                    loader = createEmptyCursor(mContext!!)
                }
            }
        }
        return loader
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The trace name depends on the v5 auto-suggest config flag.
        perfTracker.startTrace(if (FlipkartApplication.getConfigManager().isRnAutosuggestv5Enabled()) "AS_LOAD_V5" else "AS_LOAD")
        // A new callback is made on each view creation so that later onCreateLoader calls can
        // build a CallbackCursorLoader.
        loaderCallback = ReactLoaderCallback()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun getUriToCall(
        screenName: String?,
        screenUri: String?,
        screenType: String?,
        marketplace: String?,
        bu: String?
    ): Uri? {
        var uri: Uri? = null
        // Requires a non-null screen name and a case-insensitive "auto_suggest_v4" type. The
        // business unit is appended with "_": marketplace "FLIPKART" and bu "X" give "FLIPKART_X",
        // and an empty bu gives "FLIPKART".
        if (screenName != null) if (screenType.equals("auto_suggest_v4", true)) {

            uri = MultiWidgetContract.AutoSuggestV4Table.getPageLoadUri(
                screenName, screenType, screenUri,
                if (!StringUtils.isNullOrEmpty(bu)) "$marketplace$BUSINESS_UNIT_DELIMITER$bu" else marketplace
            )
        }
        return uri
    }

    /**
     * Reads the initialProps JSON string and returns params.bu; for example, {"params":{"bu":"X"}}
     * gives "X". A JSONException, such as a missing "params" object, yields null.
     */
    private fun readBufromBundle(bundle: Bundle?): String? {
        return try {
            val props = if (bundle != null) bundle.getString(INITIAL_PROPS) else null
            val json = JSONObject(props)
            json.getJSONObject(PARAMS).getString(BUSINESS_UNIT_BU)
        } catch (e: JSONException) {
            null
        }
    }

    override fun onPause() {
        super.onPause()
        // While paused the window resizes for the keyboard; onResume switches it to pan.
        activity?.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    override fun onVMReady(crossPlatformVM: CrossPlatformVM) {
        super.onVMReady(crossPlatformVM)
        // Signals the callback that React is ready; when nothing is cached yet, loader 16 is told
        // its content changed so that data is delivered again.
        loaderCallback?.markReactReady()
        if (asWidgetMap == null) notifyLoaderContentChanged(16)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replays any response cached before this view existed, for example after the view is
        // recreated.
        emitAlreadyExistingResponse()
    }


    override fun onLoadFinished(
        loader: Loader<Cursor>,
        cursor: Cursor?
    ) {
        // Only a WidgetSlotsCursor replaces the cache; any other cursor leaves the previous map,
        // which is then emitted again.
        if (cursor is WidgetSlotsCursor) {
            asWidgetMap = cursor.map
        }
        emitAlreadyExistingResponse()
    }
}
