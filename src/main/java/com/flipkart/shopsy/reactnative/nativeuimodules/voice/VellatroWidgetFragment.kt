/*
 * Hosts a voice-assistant panel inside a cross-platform React fragment: it loads the widget
 * response through a cursor loader, updates the parent panel's persona images, turns the
 * response's slots into a bridge map and emits it to the JS side. The flow runs from onCreateView,
 * which creates the loader callback and starts a perf trace, to onViewCreated, which attaches the
 * controller state observer and starts the loader. onLoadFinished then parses the cursor and
 * caches and emits the slots. The cached map in vellatroWidgetMap is shared by every emit path:
 * onLoaderReset clears it, and onVMReady reloads only while it is still empty.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.voice

import loaders.CursorLoaderFactory
import app.log.Logger2
import app.crash.CrashLogger
import app.page.PageCallback
import app.page.PageUtils
import app.perf.PerfTrace
import app.serialization.map.JsonConverter
import app.serialization.provider.JsonUtils2
import app.viewmodel.StateListener
import app.widget5.ScreenWidget
import app.cart.model.NavigationData
import com.flipkart.crossplatform.CrossPlatformVM
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.shopsy.fragments.VellatroPanelFragment
import com.flipkart.shopsy.gson.Serializer
import com.flipkart.shopsy.newmultiwidget.BottomSheetConfig
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract
import com.flipkart.shopsy.reactnative.nativemodules.loaders.VellatroCursor
import com.flipkart.shopsy.reactnative.nativemodules.loaders.VellatroCursorLoader
import com.flipkart.shopsy.reactnative.nativemodules.loaders.VellatroLoaderCallback
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment
import com.flipkart.shopsy.utils.ScreenUtils
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import vellatro.VellatroController
import vellatro.VellatroHelper
import vellatro.VellatroHost
import vellatro.VellatroState
import model.checkout.CheckoutInfo
import android.content.Context
import android.database.Cursor
import android.database.CursorWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

class VellatroWidgetFragment: CrossPlatformReactFragment(), LoaderManager.LoaderCallbacks<Cursor>, PageCallback {
    /**
     * Set only through getController. Methods that read this field directly do nothing until
     * getController has succeeded, for example in onViewCreated.
     */
    private var vellatroController: VellatroController? = null
    /**
     * Cached payload shaped as widgetsData.slots. Whether it is null decides if onVMReady forces a
     * reload and if controller errors are sent as a widget response.
     */
    private var vellatroWidgetMap: WritableNativeMap? = null
    /**
     * Assigned in onAttach only when the parent fragment implements StateListener; otherwise it
     * stays null and postUpdateSize does nothing.
     */
    private var bottomSheetStateChangeListener: StateListener? = null
    /**
     * Lives from onCreateView to onDestroyView. While it is set, its readiness gates
     * onLoadFinished, and it is handed to VellatroCursorLoader.
     */
    private var loaderCallback: VellatroLoaderCallback? = null
    private var serializer: Serializer? = null
    /**
     * Nulled after the first stopTrace, whether that comes from a response or from the error view,
     * so the trace is stopped only once.
     */
    private var panelLoadTracker: PerfTrace? = PerfTrace()

    /**
     * Fallback loader used when a VellatroCursorLoader cannot be built; it wraps the raw cursor
     * with a null second argument.
     */
    private fun createEmptyCursor(context: Context): CursorLoaderFactory = CursorLoaderFactory(
        context,
        { cursor -> VellatroCursor(cursor, null) }
    )

    /**
     * Called from onComponentWillMount, onViewCreated and onLoadFinished, so the same cached
     * payload can reach JS more than once; the controller is returned to Idle each time.
     */
    private fun emitAlreadyExistingResponse() {
        val response = vellatroWidgetMap ?: return
        val writableNativeMap = WritableNativeMap().apply {
            putString("pageUrl", getPageUrl())
            merge(response)
        }
        emitEvent("handleWidgetResponse", writableNativeMap)
        panelLoadTracker?.stopTrace()
        panelLoadTracker = null
        vellatroController?.setState(VellatroState.Idle)
    }

    /**
     * Error code 101 maps to "network" and any other code maps to "server"; for example, 500 is
     * reported as "server".
     */
    private fun emitErrorResponse(vellatroErrorState: VellatroState.Error) {
        val responseMap = WritableNativeMap().apply {
            putString("pageUrl", getPageUrl())
            putMap("errorData", WritableNativeMap().apply {
                putString(
                    "errorType",
                    if (vellatroErrorState.errorType == 101) "network"
                    else "server"
                )
            })
        }
        emitEvent("handleWidgetResponse", responseMap)
    }

    /**
     * Created lazily and only when the activity is a VellatroHost; otherwise stays null and is
     * retried on each call.
     */
    private fun getController(): VellatroController? {
        if (vellatroController == null) {
            val context = context
            val activity = activity
            if (context != null && activity is VellatroHost) {
                vellatroController = VellatroHelper.getController(context, activity)
            }
        }
        return vellatroController
    }

    /**
     * Falls back to "/vellatro" when no page URL was passed.
     */
    private fun getPageUrl(): String? = arguments?.getString(
        "pageUrl",
        "/vellatro"
    )

    /**
     * Built once from the context and reused; returns null while the fragment has no context.
     */
    private fun getSerializer(): Serializer? {
        if (serializer == null) {
            context?.let { serializer = Serializer(it) }
        }
        return serializer
    }

    /**
     * Returns true only when the response is dormant. Returns false without touching the panel
     * when there is no widget data or the parent is not a VellatroPanelFragment.
     */
    private fun handleVellatroResponse(response: CheckoutInfo?): Boolean {
        val vellatroWidgetData = VellatroHelper.getVellatroWidgetData(response, getSerializer()) ?: return false
        val parentFragment = parentFragment ?: return false
        if (parentFragment !is VellatroPanelFragment) return false

        // priceInfo is the value handed to the controller as the text-to-speech persona URL.
        val personaUrl = vellatroWidgetData.priceInfo

        if (personaUrl != null) {
            getController()?.playTts(personaUrl)
        }

        // Dismissing the parent does not stop the steps below, so persona images are still set on
        // a dormant panel.
        val isDormant = VellatroHelper.isDormant(vellatroWidgetData.prices)

        if (isDormant) {
            parentFragment.dismiss()
        }

        val screenWidgetData = vellatroWidgetData.prices?.value
        // The banner URL sets the default persona image and, when it is non-null, is kept as the
        // happy-persona URL; the overlay URL sets the alternate image (flag true) and the
        // sad-persona URL.
        screenWidgetData?.banner?.let { bannerData ->
            parentFragment.setVellatroPersonaImage(bannerData.url)
            bannerData.url?.let { url ->
                parentFragment.vellatroHappyPersonaDynamicUrl = url
            }
        }

        screenWidgetData?.overlay?.let { overlayData ->
            overlayData.url?.let { url ->
                parentFragment.setVellatroPersonaImage(url, true)
                parentFragment.vellatroSadPersonaDynamicUrl = url
            }
        }

        screenWidgetData?.sections?.let { sections ->
            parentFragment.setVellatroPanelCloseImage(sections)
        }

        return isDormant
    }

    private fun isReactViewReady(): Boolean {
        // Once a loader callback exists, its readiness decides; before onCreateView or after
        // onDestroyView, the base class's isApplicationRunning decides.
        return loaderCallback?.isReady() ?: isApplicationRunning
    }

    private fun notifyLoaderContentChanged(loaderId: Int) {
        // Without a host, the fragment is not attached and LoaderManager cannot be used.
        // onContentChanged makes an already started loader deliver fresh data.
        if (host == null) return
        val loaderManager = LoaderManager.getInstance(this)
        val loader = loaderManager.getLoader<Cursor>(loaderId)
        loader?.onContentChanged()
    }

    private fun onVellatroStateChanged(state: VellatroState) {
        val eventMap = WritableNativeMap()
        // Speaking is reported as Listening. Hidden returns before any event, so it also skips the
        // error-response check.
        val stateKey = when (state) {
            is VellatroState.Idle -> STATE_KEY_IDLE
            is VellatroState.Fetching -> STATE_KEY_FETCHING
            is VellatroState.Listening -> STATE_KEY_LISTENING
            is VellatroState.Speaking -> STATE_KEY_LISTENING
            is VellatroState.Error -> STATE_KEY_ERROR
            is VellatroState.Hidden -> return
        }

        eventMap.putString(STATE_KEY, stateKey)
        emitEvent("handleVellatroStateChanged", eventMap)

        val existingResponse = vellatroWidgetMap
        // An error becomes a widget response only before any slots are cached, so a later error
        // sends only the state event.
        if (existingResponse == null && state is VellatroState.Error) {
            emitErrorResponse(state)
        }
    }

    private fun postUpdateSize() {
        // Expands the bottom sheet after a resize so the new height becomes visible.
        bottomSheetStateChangeListener?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun updateHintTextForTracking(slots: JsonArray) {
        // An empty slot array clears the hint. Otherwise the hint comes from the first slot only,
        // along widget.data.vellatroValue.value.title.subTitle.text.
        if (slots.size() <= 0) {
            vellatroController?.setHintText(null)
            return
        }

        var hintText: String? = null
        try {
            val firstSlot = slots[0].asJsonObject
            val title = firstSlot.getAsJsonObject("widget")
                ?.getAsJsonObject("data")
                ?.getAsJsonObject("vellatroValue")
                ?.getAsJsonObject("value")
                ?.getAsJsonObject("title")

            // Throws when no non-null "subTitle" entry exists; handled below.
            val subTitle = title?.entrySet()
                ?.first { it.key == "subTitle" && it.value != null }
                ?.value

            // A subTitle that is not an object, or a text that is not a primitive, throws here and
            // is caught below.
            val value = subTitle?.asJsonObject?.get("text")?.asJsonPrimitive?.asString
            hintText = value
        } catch (ex: Exception) {
            Logger2.printStackTrace(ex)
            CrashLogger.logException(ex)
            hintText = null
        }
        vellatroController?.setHintText(hintText)
    }

    private fun addSlotsToList(slots: JsonArray, dataStore: WritableNativeArray) {
        // Position and rowId both take the slot's index and behaviour is fixed at 0; three slots
        // give positions 0, 1 and 2.
        for (index in slots.withIndex()) {
            val data = WritableNativeMap().apply {
                putMap(
                    "slotData",
                    JsonConverter.from(index.value.toString())
                )
                putInt("position", index.index)
                putInt("rowId", index.index)
                putInt("behaviour", 0)
            }
            dataStore.pushMap(data)
        }
    }

    /**
     * Calls initLoader the first time and restartLoader afterwards, so a second call reloads with
     * the new args. Null args fall back to the fragment arguments, and nothing happens while the
     * fragment is detached.
     */
    private fun beginLoader(loaderId: Int, args: Bundle?) {
        if (host != null) {
            val loaderManager = LoaderManager.getInstance(this)
            val desiredArgs = args ?: arguments
            if (loaderManager.getLoader<Cursor>(loaderId) == null) {
                loaderManager.initLoader(loaderId, desiredArgs, this)
            } else {
                loaderManager.restartLoader(loaderId, desiredArgs, this)
            }
        }
    }

    private fun beginAllLoaders() {
        beginLoader(VELLATRO_WIDGET_LOADER, arguments)
    }

    /**
     * The loader is destroyed only while the activity is not finishing. An IllegalStateException
     * is reported to the crash logger instead of being thrown.
     */
    private fun closeAllLoaders() {
        val currentActivity = activity
        if (currentActivity != null) {
            try {
                if (!currentActivity.isFinishing) {
                    LoaderManager.getInstance(this).destroyLoader(VELLATRO_WIDGET_LOADER)
                }
            } catch (e: IllegalStateException) {
                CrashLogger.logException(e)
            }
        }
    }

    /**
     * Resizes the root view of the widget.
     * @param width  Width of the view in DP
     * @param height Height of the view in DP
     */
    override fun updatePageSize(width: Float, height: Float, rowId: Int) {
        val rootView = view
        // The negated check also rejects NaN, because comparisons with NaN are false. rowId is
        // ignored, and sizes are in dp: a width of 360 at density 2 becomes 720 px.
        if (rootView == null || !(width > 0 && height > 0)) return
        val context = rootView.context
        val cxHeight = ScreenUtils.dpToPxFloat(context, height)
        val cxWidth = ScreenUtils.dpToPxFloat(context, width)
        rootView.layoutParams.height = cxHeight.toInt()
        rootView.layoutParams.width = cxWidth.toInt()
        rootView.requestLayout()
        postUpdateSize()
    }

    override fun updatePageUrlForRedirection(pageUrl: String?) {
        PageUtils.trackPage(this, pageUrl)
    }

    override fun changeURI(newPageUrl: String, navigationData: NavigationData?) {
    }

    override fun updatePageInstanceData(pageInstanceData: ReadableMap?) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        // Only a parent that implements StateListener can be told to expand after resizes.
        if (parent is StateListener) {
            bottomSheetStateChangeListener = parent
        }
    }

    override fun onComponentWillMount() {
        // Covers the case where the load finished before the JS component mounted.
        emitAlreadyExistingResponse()
    }

    override fun onComponentDidMount() {
    }

    override fun onComponentWillUnMount() {
    }

    override fun onComponentRender() {
    }

    /**
     * Uses VellatroCursorLoader only when the content URI, the context and the loader callback are
     * all present; otherwise it uses the fallback factory. The context!! calls throw if the
     * fragment is detached, and other ids get a plain CursorWrapper.
     */
    override fun onCreateLoader(loaderId: Int, args: Bundle?): Loader<Cursor> {
        val context = context
        return when (loaderId) {
            VELLATRO_WIDGET_LOADER -> {
                val uri = MultiWidgetContract.VellatroTable.getContentUri()
                if (uri != null && context != null) {
                    val callback = loaderCallback
                    if (callback != null) {
                        VellatroCursorLoader(context, uri, null, null, null, null, callback)
                    } else {
                        createEmptyCursor(context)
                    }
                } else {
                    createEmptyCursor(context!!)
                }
            }

            else -> CursorLoaderFactory(
                context!!,
                { CursorWrapper(it) }
            )
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {

        // Results that fail any of these checks are dropped; onVMReady later forces a reload
        // through onContentChanged when nothing is cached.
        if (loader.id == VELLATRO_WIDGET_LOADER && cursor is VellatroCursor && isReactViewReady()) {
            val responseString = cursor.responseString
            if (responseString != null) {
                // A dormant response is handled by the panel alone: no slots are emitted and the
                // cache is left as it was.
                val isDormant = handleVellatroResponse(cursor.vellatroResponse)
                if (isDormant) {
                    return
                }
                var replies = WritableNativeArray()
                // The response must be a JSON object that contains a "slots" array.
                val data = JsonParser().parse(responseString).asJsonObject
                val slots: JsonArray = data.getAsJsonArray("slots")
                updateHintTextForTracking(slots)
                // The hint is updated even for an empty array, but empty slots leave the cache
                // untouched and emit nothing.
                if (slots.size() > 0) {
                    addSlotsToList(slots, replies)
                    vellatroWidgetMap = WritableNativeMap().also { it.putMap("widgetsData", WritableNativeMap().apply { putArray("slots", replies) }) }
                    emitAlreadyExistingResponse()
                }
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        if (loader.id == VELLATRO_WIDGET_LOADER) {
            // Drops the cached payload so that stale slots are not emitted again after a reset.
            vellatroWidgetMap = null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new callback is created for each view and starts unready until onVMReady marks it
        // ready.
        loaderCallback = VellatroLoaderCallback()
        panelLoadTracker?.startTrace(VELLATRO_PANEL_LOAD_TRACE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onVMReady(crossPlatformVM: CrossPlatformVM) {
        super.onVMReady(crossPlatformVM)
        // Marked ready before the reload is triggered, so the redelivered cursor passes
        // isReactViewReady.
        loaderCallback?.markReactReady()

        val hasExistingResponse = vellatroWidgetMap
        // A reload is needed only when nothing is cached; a cached payload reaches JS through the
        // mount and view-created paths.
        if (hasExistingResponse == null) {
            notifyLoaderContentChanged(VELLATRO_WIDGET_LOADER)
        }
    }

    override fun showErrorView(exception: Exception, errorViewParent: ViewGroup) {
        super.showErrorView(exception, errorViewParent)
        // Stops the load trace on failure so that it is not left running.
        panelLoadTracker?.stopTrace()
        panelLoadTracker = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // State changes from the controller are forwarded to JS as handleVellatroStateChanged
        // events, with this fragment as the lifecycle owner.
        getController()?.attachVellatroStateObserver(this) { state ->
            onVellatroStateChanged(state)
        }

        // Emits any payload already cached before the loader starts delivering new data.
        emitAlreadyExistingResponse()
        beginAllLoaders()
    }

    override fun reloadPage() {
        // Retries by repeating the controller handshake; this does nothing while the controller
        // has not been obtained.
        vellatroController?.firstHandShake()
    }

    override fun onDestroyView() {
        // The callback is nulled before the loader is destroyed, so any late result falls back to
        // the isApplicationRunning check.
        super.onDestroyView()
        loaderCallback = null
        closeAllLoaders()
    }

    override fun setMainFrameLayoutParams(mMainFrame: FrameLayout) {
        // The height comes in dp from the arguments, with a default of 200, and is truncated
        // before conversion; for example, 250.7 becomes 250 dp.
        val panelHeight = arguments?.getDouble("KEY_VELLATRO_PANEL_HEIGHT", 200.0) ?: 200.0
        val context = context
        if (context != null) {
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dpToPx(context, panelHeight.toInt())
            )
            mMainFrame.layoutParams = layoutParams
        } else {
            super.setMainFrameLayoutParams(mMainFrame)
        }
    }
    companion object {
        /**
         * One id ties together beginLoader, onCreateLoader, onLoadFinished, onLoaderReset and the
         * loader teardown.
         */
        private const val VELLATRO_WIDGET_LOADER: Int = 16
        private const val VELLATRO_PANEL_LOAD_TRACE = "VELLATRO_LOAD"

        private const val STATE_KEY = "state"
        private const val STATE_KEY_IDLE = "Idle"
        private const val STATE_KEY_FETCHING = "Fetching"
        /**
         * Shared by the Listening and Speaking states.
         */
        private const val STATE_KEY_LISTENING = "Listening"
        private const val STATE_KEY_ERROR = "Error"

        @JvmStatic
        fun getInstance(
            context: Context,
            bundleName: String,
            screenName: String,
            projectName: String,
            data: RenderableAction?,
        ): VellatroWidgetFragment {
            // The arguments are set before the fragment is attached, so getPageUrl and
            // setMainFrameLayoutParams can read them later.
            return VellatroWidgetFragment().apply {
                arguments = buildArguments(context, bundleName, screenName, projectName, data)
            }
        }

        private fun buildArguments(
            context: Context,
            bundleName: String,
            screenName: String,
            projectName: String,
            data: RenderableAction?,
        ): Bundle {
            return createBundleArgs(context, bundleName, screenName, projectName, data).apply {
                if (data != null) {
                    putString("screenType", data.screenType)
                    putBoolean("SHOW_DUMMY_TOOLBAR", false)
                    // A peekHeight in the bottomSheetBehaviour param replaces the 200 dp default.
                    // Without data, no height is stored and setMainFrameLayoutParams applies its
                    // own 200 default.
                    val bottomSheetBehaviour = data.params["bottomSheetBehaviour"]
                    var desiredHeight = 200.0
                    if (bottomSheetBehaviour != null) {
                        val bottomSheetConfig: BottomSheetConfig? = JsonUtils2.getSerializer(context).deserializeBottomSheetBehaviourConfig(bottomSheetBehaviour)
                        bottomSheetConfig?.peekHeight?.let {
                            desiredHeight = it.toDouble()
                        }
                    }
                    putDouble("KEY_VELLATRO_PANEL_HEIGHT", desiredHeight)
                }
            }
        }


    }
}
