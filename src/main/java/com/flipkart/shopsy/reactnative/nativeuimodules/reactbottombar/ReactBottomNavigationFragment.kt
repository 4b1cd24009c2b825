/*
 * Hosts the React Native bottom navigation bar as a fragment and feeds it tab data from a cursor
 * loader. On start it runs a loader on the parent fragment's LoaderManager. Loaded tab data and
 * navigation URLs are cached only once the React side is ready, then sent to JavaScript with the
 * selected index by emitAlreadyExistingResponse, which also runs on component mount and view
 * creation. Pincode and login changes start a second, force-refresh loader that is destroyed as
 * soon as it finishes. Cart broadcasts are received between onResume and onStop and forwarded to
 * JavaScript as cartChanged events.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.reactbottombar

import com.flipkart.shopsy.R
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.database.CursorWrapper
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import app.bottombar.BottomBarCallback
import app.bottombar.BottomNavController
import app.bottombar.BottomNavHandler
import reporting.BundleProvider
import app.react.CartUpdateListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeMap
import com.flipkart.crossplatform.CrossPlatformVM
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.shopsy.analytics.PageTypeUtils
import com.flipkart.shopsy.config.AppPreferences
import com.flipkart.shopsy.config.SessionManager
import com.flipkart.shopsy.customviews.ScrollToTopCapable
import com.flipkart.shopsy.datagovernance.ContextInfo
import com.flipkart.shopsy.datagovernance.GlobalContextInfo
import com.flipkart.shopsy.datagovernance.NavigationContext
import com.flipkart.shopsy.datagovernance.NavigationStateHolder
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract.BottomNavBarTable
import com.flipkart.shopsy.reactnative.nativemodules.loaders.BottomBarCursor
import com.flipkart.shopsy.reactnative.nativemodules.loaders.BottomBarCursorLoader
import com.flipkart.shopsy.reactnative.nativemodules.loaders.ReactLoaderCallback
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment
import com.flipkart.shopsy.reactnative.nativeuimodules.NewReactUtils
import com.flipkart.shopsy.utils.AsyncRunner
import com.flipkart.shopsy.utils.ScreenUtils
import com.flipkart.shopsy.utils.URLUtils
import app.crash.CrashLogger
import loaders.CursorLoaderFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import app.log.Logger2
import app.cart.model.NavigationData
import app.page.PageCallback
import app.page.PageUtils
import app.config.HomepageBundleConfig
import app.config.RNUtilities
import app.serialization.map.JsonConverter
import app.serialization.provider.JsonUtils2
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Tab selection reaches this fragment through selectItemAtIndex and selectedBottomBarTab. Both
 * record a serialized navigation context in currentNC, which hideBottomBar later sends to
 * JavaScript.
 */
class ReactBottomNavigationFragment : CrossPlatformReactFragment(), LoaderManager.LoaderCallbacks<Cursor>, PageCallback, BottomBarActions, BottomBarCallback {
    private var shimmerContainerView: View? = null
    /**
     * Serialized ContextInfo of the current navigation context. It is set by
     * updateCurrentNavigationContext and consumed and cleared by hideBottomBar.
     */
    private var currentNC: String? = null
    /**
     * Last tab data from BOTTOM_BAR_LOADER. It is cleared on loader reset and in onStop, so the
     * next start must load it again before anything is emitted.
     */
    private var bottomNavWidgetMap: WritableNativeMap? = null
    /**
     * Marks that a tab switch is pending, so the next navigationContextUpdated call refreshes
     * currentNC once and then clears the mark.
     */
    private var selectItemCalled = false
    private var reactCartUpdateReceiver: CartUpdateReceiver? = null
    private var bottomBarVisibilityController: BottomNavController? = null
    private var loaderCallback: ReactLoaderCallback? = null

    /**
     * Navigation URLs of the configured tabs, taken from the same cursor as bottomNavWidgetMap.
     */
    private var urlsSet: Set<String>? = null

    /**
     * Returns the first configured tab URL that matches any of the given fragment URLs, or null
     * when urlsSet or fragmentUrls is null or empty. Each fragment URL gets all exact checks
     * before any substring checks, so an earlier fragment URL's substring match wins over a later
     * URL's exact match.
     */
    override fun findBottomBarEligibleUrl(fragmentUrls: Set<String>?): String? {
        for (url in fragmentUrls.orEmpty()) {
            // Exact lookups, tried in order: the raw URL, then the getValidUrl form, then only its
            // path. The matched form is returned, not a config entry.
            urlsSet?.let {
                if (it.contains(url)) {
                    return url
                }

                val validUrl = getValidUrl(url)
                if (it.contains(validUrl)) {
                    return validUrl
                }

                val urlPath = URLUtils.getUrlPath(validUrl)
                if (it.contains(urlPath)) {
                    return urlPath
                }
            }

            // Substring fallback: returns the config entry itself when it contains any of the
            // three forms. For example, config "/cart/view" contains fragment URL "/cart", so
            // "/cart/view" is returned.
            urlsSet?.let {
                for (configUrl in it) {
                    if (configUrl.contains(url)) {
                        return configUrl
                    }

                    val validUrl = getValidUrl(url)
                    if (configUrl.contains(validUrl)) {
                        return configUrl
                    }

                    val urlPath = URLUtils.getUrlPath(validUrl)
                    if (configUrl.contains(urlPath)) {
                        return configUrl
                    }
                }
            }
        }

        return null
    }

    /**
     * URL from the last selectItemAtIndex. emitAlreadyExistingResponse sends it once as
     * selectedTabBarUrl.
     */
    private var matchedUrl: String? = null

    /**
     * Held weakly so that this child fragment does not keep its parent or activity alive.
     */
    private var resizeListener: WeakReference<FragmentResizer>? = null

    /**
     * Interface to communicate with Activity
     */
    private var fragmentToActivityInteractionBN: WeakReference<ScrollToTopCapable>? = null


    private fun beginAllLoaders() {
        beginLoader(BOTTOM_BAR_LOADER, arguments)
    }

    /**
     * Uses the parent fragment's LoaderManager, so loader ids are shared with it. An existing
     * loader is restarted with the new args rather than reused, so each call runs a fresh query.
     * The call does nothing while the fragment is not hosted or has no parent.
     */
    private fun beginLoader(id: Int, bundle: Bundle?) {
        if (null != getHost() && parentFragment != null) {
            val lm = LoaderManager.getInstance(parentFragment!!)
            // A null bundle falls back to the fragment's own arguments.
            val args = if (bundle != null) bundle else this.arguments
            if (null == lm.getLoader<Cursor>(id)) {
                lm.initLoader(id, args, this)
            } else {
                lm.restartLoader(id, args, this)
            }
        }
    }

    /**
     * Fallback loader for when no content URI, context or loader callback is available. It wraps
     * the result in a BottomBarCursor with a null second argument.
     */
    private fun createEmptyBottomNavBarCursor(context: Context): CursorLoaderFactory {
        return CursorLoaderFactory(
            context
        ) { input ->
            BottomBarCursor(
                input,
                null
            )
        }
    }


    /**
     * Removes BOTTOM_BAR_FORCE_LOADER by calling removeLoader(int) through reflection on the
     * LoaderManager's mLoaderViewModel field. If the field or method cannot be found or accessed,
     * the exception is swallowed and the loader stays registered.
     */
    private fun cursorCrashHack(lm: LoaderManager) {
        try {
            // Works around a NullPointerException in destroyLoader by removing the force loader from the LoaderViewModel directly
            val isLoaderManagerImpl = lm.javaClass.name == "androidx.loader.app.LoaderManagerImpl"
            val field: Field = lm.javaClass.getDeclaredField("mLoaderViewModel")
            field.setAccessible(true)

            val mLoaderViewModel = field.get(lm)

            val method: Method = mLoaderViewModel.javaClass
                .getDeclaredMethod("removeLoader", Int::class.javaPrimitiveType)
            method.setAccessible(true)

            method.invoke(mLoaderViewModel, BOTTOM_BAR_FORCE_LOADER)
        } catch (ignored: NoSuchFieldException) {
        } catch (ignored: IllegalAccessException) {
        } catch (ignored: IllegalArgumentException) {
        } catch (ignored: NoSuchMethodException) {
        } catch (ignored: SecurityException) {
        }
    }

    /**
     * Sends the cached tab data to JavaScript as handleBottomBarResponse. The cached map is copied
     * so that the added selection keys never change it. Nothing is emitted while no data is
     * cached.
     */
    private fun emitAlreadyExistingResponse() {
        context?.let { bottomBarVisibilityController?.update(it) }

        bottomNavWidgetMap?.let {
            val map = WritableNativeMap()
            map.merge(it)
            // The selected index always comes from the config manager's stored bottom bar
            // position, not from the cached data.
            map.putInt("selectedTabBarIndex", FlipkartApplication.getConfigManager().bottomNavBarPosition)

            matchedUrl?.let {
                map.putString("selectedTabBarUrl", it)
            }
            // matchedUrl is cleared only after an emit, so a URL set before the data arrives waits
            // for the first emission that has data.
            matchedUrl = null

            emitEvent("handleBottomBarResponse", map)
        }
    }

    /**
     * An http(s) URL on a recognised host is reduced to its path. Anything else goes through
     * URLUtils.getFlipkartUrl.
     */
    private fun getValidUrl(url: String): String {
        var validUrl: String
        // Only http(s) URLs on a valid host are cut down to a path. Everything else, including
        // relative paths, is passed through URLUtils.getFlipkartUrl.
        if (URLUtils.startsWithHttp(url) && URLUtils.isValidFlipkartHostNameInUrl(url)) {
            validUrl = URLUtils.getUrlPath(url)
        } else {
            validUrl = URLUtils.getFlipkartUrl(url)
        }
        return validUrl
    }

    /**
     * Persists the tooltip as hidden and asks the parent to shrink back to its size without the
     * tooltip.
     */
    override fun removeTooltip() {
        hideReactTooltip()

        resizeListener?.get()?.let {
            it.resizeFragment(false)
        }
    }

    /**
     * The preference being true means the tooltip should no longer show, because
     * getApplicationArguments sends showToolTip as its negation. It is written only when still
     * false, so it is never switched back here.
     */
    private fun hideReactTooltip() {
        if (!AppPreferences.instance().reactTooltipVisibilty) {
            AppPreferences.instance().edit().saveReactTooltipVisibilty(true).apply()
        }
    }

    /**
     * Tells if the React side is ready to receive the bottom bar data.
     *
     * @return the readiness reported to the loader callback, or whether the application is running when there is no callback
     */
    private val isReactViewReady: Boolean
        get() {
            val loaderCallback = loaderCallback
            // The loader callback exists only between onCreateView and onDestroyView. Outside that
            // window readiness falls back to isApplicationRunning.
            return if (loaderCallback != null) loaderCallback.isReady else isApplicationRunning
        }


    /**
     * Supplies the homepage bundle only when the React homepage is enabled and NewReactUtils
     * approves it for this application. Otherwise null is returned.
     */
    override fun getBundleProvider(): BundleProvider? {
        if (FlipkartApplication.getConfigManager().isReactHomePageEnabled) {
            activity?.let {
                if (NewReactUtils.shouldUseHomepageBundle(it.applicationContext)) {
                    return HomepageBundleConfig()
                }
            }
        }
        return null
    }

    /**
     * Adds the bottom bar configuration to the nested reactBundle of the inherited arguments. When
     * no config string is set, the arguments are returned unchanged and the new reactBundle is
     * discarded.
     */
    override fun getApplicationArguments(): Bundle {
        var reactBundle: Bundle? = null
        val bundle = super.getApplicationArguments() ?: Bundle()

        if (bundle != null) {
            reactBundle = bundle.getBundle("reactBundle")
        }

        if (reactBundle == null) {
            reactBundle = Bundle()
        }

        val bottomNavAppConfig: String? = FlipkartApplication.getConfigManager().reactBottomBarConfigString

        if (bottomNavAppConfig != null) {
            // The JSON config is converted to a map and merged with showToolTip. For example, a
            // saved tooltip visibility of false gives showToolTip = true.
            val bottomNavAppConfigMap = JsonConverter.from(bottomNavAppConfig)
            val showToolTip = !AppPreferences.instance().reactTooltipVisibilty
            val tooltipVisibility = WritableNativeMap()
            tooltipVisibility.putBoolean("showToolTip", showToolTip)
            bottomNavAppConfigMap?.merge(tooltipVisibility)

            reactBundle.putBundle("bottomNavAppConfig", Arguments.toBundle(bottomNavAppConfigMap))

            val bundleMap = WritableNativeMap()
            // Gives the initial cart badge count from preferences, which cartChanged events later
            // keep up to date.
            bundleMap.putInt("cartCount", AppPreferences.instance().cartItemsCount)
            reactBundle.putBundle("badgeData", Arguments.toBundle(bundleMap))

            // The nested Bundle is stored as a Parcelable, written back under the same
            // "reactBundle" key it was read from.
            bundle.putParcelable("reactBundle", reactBundle)
        }

        return bundle
    }

    override fun reloadPage() {

    }

    /**
     * Re-sends cached tab data when the JavaScript component mounts, in case the loader finished
     * before mount.
     */
    override fun onComponentWillMount() {
        emitAlreadyExistingResponse()
    }

    override fun onComponentWillUnMount() {

    }

    override fun updatePageInstanceData(viewResponse: ReadableMap?) {

    }

    /**
     * Creates a new BottomNavController on every attach. onDetach detaches it and drops it, so it
     * never outlives an attach cycle.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only an activity that can scroll to top receives same-tab re-taps in
        // selectedBottomBarTab.
        if (context is ScrollToTopCapable) {
            this.fragmentToActivityInteractionBN = WeakReference(context)
        }

        (parentFragment as? FragmentResizer)?.let {
            resizeListener = WeakReference(it)
        }
        bottomBarVisibilityController = BottomNavHandler(this, 2)
        bottomBarVisibilityController?.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new loader callback per view. Loaders created while there is no view fall back to the
        // empty cursor in onCreateLoader.
        loaderCallback = ReactLoaderCallback()
        bottomBarVisibilityController?.initialize(container, savedInstanceState)

        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null) {
            // The shimmer is added to the main frame only when the inherited view was created.
            // removeLoadingView takes it out once the component mounts.
            mMainFrame?.let { mainFrame ->
                // Shimmer placeholder shown until the React component mounts
                shimmerContainerView = inflater.inflate(R.layout.react_bottom_navigation_fragment_shimmer_container_view, mainFrame, false)
                shimmerContainerView?.let { mainFrame.addView(it) }
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loaderCallback = null
    }

    /**
     * Sends the last navigation context with bottomBarHideEvent, then clears it. A second hide
     * therefore emits nothing until a tab selection records a new context.
     */
    override fun hideBottomBar() {
        currentNC?.let {
            val map = WritableNativeMap()
            map.putString("currentNavigationContext", it)
            emitEvent("bottomBarHideEvent", map)
        }


        currentNC = null
    }

    /**
     * Skipped without a context, so reinitVM on a detached fragment does nothing.
     */
    override fun initialiseVM(pageUID: String, isPreload: Boolean) {
        if (context != null) {
            super.initialiseVM(pageUID, isPreload)
        }
    }

    override fun onComponentDidMount() {
        removeLoadingView()
    }

    private fun removeLoadingView() {
        shimmerContainerView?.let {
            mMainFrame?.removeView(it)
            shimmerContainerView = null
        }
    }

    /**
     * A change to either the user or the system pincode starts the force-refresh loader.
     */
    override fun onFlipkartPreferenceChange(key: String) {
        if (AppPreferences.userPinCode.equals(key, ignoreCase = true) || AppPreferences.sysPinCode.equals(key, ignoreCase = true)) {
            beginLoader(BOTTOM_BAR_FORCE_LOADER, arguments)
        }
    }

    override fun resizeMainFrameLayoutParams(addToolTip: Boolean) {
        resizeListener?.get()?.let {
            it.resizeFragment(addToolTip)
        }
    }

    override fun addProgressBar(frameLayout: ViewGroup, tag: String?) {

    }

    fun update() {
        context?.let { bottomBarVisibilityController?.update(it) }
    }

    /**
     * Gives the main frame the full screen height and anchors it to the bottom of its parent.
     */
    override fun setMainFrameLayoutParams(mMainFrame: FrameLayout) {
        val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            ScreenUtils.getScreenHeight(mMainFrame.context)
        )
        params.gravity = Gravity.BOTTOM
        mMainFrame.layoutParams = params
    }

    override fun changeURI(newPageUrl: String, action: NavigationData?) {

    }

    override fun updatePageUrlForRedirection(newPageUrl: String?) {
        PageUtils.trackPage(this, newPageUrl)
    }

    /**
     * Always reports that this fragment is not a navigation host.
     */
    override fun isValidNavHost(): Boolean {
        return false
    }

    override fun updatePageSize(width: Float, height: Float, scale: Int) {

    }

    companion object {
        /**
         * Loader ids are registered on the parent's LoaderManager and dispatched by id in
         * onCreateLoader, onLoadFinished and onLoaderReset.
         */
        private const val BOTTOM_BAR_LOADER = 1
        private const val BOTTOM_BAR_FORCE_LOADER = 2

        /**
         * Builds the fragment with React bundle arguments. When an action is given, its screenType
         * is added to them.
         */
        @JvmStatic
        fun getInstance(
            context: Context,
            bundleName: String,
            screenName: String,
            projectName: String,
            action: RenderableAction?
        ): ReactBottomNavigationFragment {
            val mReactNativeFragment = ReactBottomNavigationFragment()
            mReactNativeFragment.setArguments(
                createBundle(
                    context,
                    bundleName,
                    screenName,
                    projectName,
                    action
                )
            )
            return mReactNativeFragment
        }

        private fun createBundle(
            context: Context,
            bundleName: String, screenName: String,
            projectName: String,
            action: RenderableAction?
        ): Bundle {
            val bundle: Bundle = createBundleArgs(
                context,
                bundleName,
                screenName,
                projectName,
                action
            )
            if (action != null) {
                bundle.putString("screenType", action.screenType)
            }

            return bundle
        }
    }

    /**
     * Starting the loader on every start refills bottomNavWidgetMap, which onStop cleared.
     */
    override fun onStart() {
        super.onStart()
        beginAllLoaders()
    }

    /**
     * A change to the login state key triggers the force-refresh loader, just as a pincode change
     * does.
     */
    override fun onChange(key: String) {
        if (SessionManager.isLoggedInKey.equals(key, ignoreCase = true)) {
            beginLoader(BOTTOM_BAR_FORCE_LOADER, arguments)
        }
    }

    /**
     * Only BOTTOM_BAR_LOADER results are cached, and only once React reports it is ready. Earlier
     * results are dropped, and onVMReady asks the loader to deliver again.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        when (loader.getId()) {
            BOTTOM_BAR_LOADER -> {
                if (data is BottomBarCursor) {
                    if (isReactViewReady) {
                        val bottomBarCursor = data
                        bottomNavWidgetMap = bottomBarCursor.map
                        urlsSet = bottomBarCursor.navigationUrlsSet
                    }
                }
            }

            // The force loader is destroyed after each result, so the next pincode or login change
            // creates it again through initLoader. Its cursor is never cached.
            BOTTOM_BAR_FORCE_LOADER -> {
                if (null != getHost() && parentFragment != null) {
                    val lm = LoaderManager.getInstance(parentFragment!!)
                    try {
                        lm.destroyLoader(BOTTOM_BAR_FORCE_LOADER)
                    } catch (e: NullPointerException) {
                        // A NullPointerException thrown by destroyLoader is handled by removing
                        // the loader through reflection and logging the trace.
                        cursorCrashHack(lm)
                        Logger2.printStackTrace(e)
                    }
                }
            }
            else -> {}
        }
        // Runs for every loader id, so a finished force refresh re-sends whatever data is already
        // cached.
        emitAlreadyExistingResponse()
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        when (loader.getId()) {
            BOTTOM_BAR_LOADER, BOTTOM_BAR_FORCE_LOADER -> bottomNavWidgetMap = null
            else -> {}
        }
    }

    /**
     * Unregisters the cart receiver registered in onResume and drops cached tab data. The tooltip
     * is marked hidden whenever the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        hideReactTooltip()

        bottomNavWidgetMap = null
        if (reactCartUpdateReceiver != null) {
            if (activity != null) {
                activity!!.unregisterReceiver(reactCartUpdateReceiver)
            }
            reactCartUpdateReceiver = null
        }
    }

    override fun onResume() {
        super.onResume()
        context?.let { bottomBarVisibilityController?.update(it) }

        // Unregisters a receiver left over from an earlier onResume, so that only one is ever
        // registered.
        reactCartUpdateReceiver?.let { activity?.unregisterReceiver(it) }
        reactCartUpdateReceiver = CartUpdateReceiver(object : CartUpdateListener {
            override fun onCartUpdate(cartItems: WritableNativeMap) {
                emitEvent("cartChanged", cartItems)
            }

            // The receiver checks this before building cart data, so nothing is emitted while the
            // React application is not running.
            override fun isReactRunning(): Boolean = isApplicationRunning
        })

        if (activity != null) {
            activity!!.registerReceiver(
                reactCartUpdateReceiver,
                IntentFilter("cart_updation")
            )
        }
    }

    /**
     * Controller state is written before the inherited state is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        bottomBarVisibilityController?.saveToInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    private val JS_EXCEPTION_EVENT: String = "RNBottomBarLoadException"
    /**
     * Logs a blank bottom bar event and reinitialises the VM at most once. selectItemAtIndex
     * clears the flag again, which allows one more retry after each selection.
     */
    override fun showErrorView(e: Exception, viewGroup: ViewGroup) {
        super.showErrorView(e, viewGroup)
        CrashLogger.logCustomEvents(
            JS_EXCEPTION_EVENT, "JS_EXCEPTION",
            "BLANK_BB"
        )

        if (!triedReinitialisingVM) {
            reinitVM()
            triedReinitialisingVM = true
        }
    }


    /**
     * Reuses the pageUID from the fragment arguments. It is not a preload.
     */
    private fun reinitVM() {
        if ( arguments != null){
            initialiseVM(arguments?.getString("pageUID") ?: "", false)
        }
    }

    /**
     * BOTTOM_BAR_LOADER reads the table's content URI and BOTTOM_BAR_FORCE_LOADER reads its
     * force-refresh URI. Both need a URI, a context and the per-view loader callback; if any is
     * missing, the empty cursor factory is used, which still needs a context.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val context = context
        when (id) {
            BOTTOM_BAR_LOADER -> {
                val uri: Uri? = BottomNavBarTable.getContentUri()
                val loaderCallback = loaderCallback
                if (uri != null && context != null && loaderCallback != null) {
                    return BottomBarCursorLoader(
                        context,
                        uri,
                        null,
                        null,
                        null,
                        null,
                        loaderCallback,
                        null
                    )
                } else {
                    return createEmptyBottomNavBarCursor(context!!)
                }
            }

            BOTTOM_BAR_FORCE_LOADER -> {
                val forceRefresheUri: Uri? = BottomNavBarTable.getForceRefereshUri()
                val loaderCallback = loaderCallback
                if (forceRefresheUri != null && context != null && loaderCallback != null) {
                    return BottomBarCursorLoader(
                        context,
                        forceRefresheUri,
                        null,
                        null,
                        null,
                        null,
                        loaderCallback,
                        null
                    )
                } else {
                    return createEmptyBottomNavBarCursor(context!!)
                }
            }

            else -> {}
        }

        // Unknown ids get a plain CursorWrapper loader.
        return CursorLoaderFactory(context!!) { input -> CursorWrapper(input) }
    }

    /**
     * Marks the loader callback ready so that later results are cached. If no data was cached
     * while React was loading, the existing loader is asked to deliver again.
     */
    override fun onVMReady(crossPlatformVM: CrossPlatformVM) {
        super.onVMReady(crossPlatformVM)
        loaderCallback?.markReactReady()

        if (bottomNavWidgetMap == null) { // Try to find bottomwidget data for the first time
            notifyLoaderContentChanged(BOTTOM_BAR_LOADER)
        }
    }

    /**
     * Only nudges a loader already registered on the parent. Nothing happens when it has not been
     * created or the fragment is not hosted.
     */
    protected fun notifyLoaderContentChanged(id: Int) {
        if (null != getHost()) {
            parentFragment?.let {
                val lm = LoaderManager.getInstance(it)
                lm.getLoader<Cursor>(id)?.onContentChanged()
            }
        }
    }

    /**
     * Detaches the controller observer with the current context before dropping the controller.
     */
    override fun onDetach() {
        super.onDetach()

        fragmentToActivityInteractionBN = null
        //remove observer
        bottomBarVisibilityController?.detach(context)
        bottomBarVisibilityController = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Re-sends cached data to a recreated view, then lets the controller react to the new
        // view.
        emitAlreadyExistingResponse()
        bottomBarVisibilityController?.onBottomViewCreated()
    }

    /**
     * Refreshes currentNC only after a tab switch flagged by selectedBottomBarTab or by
     * selectItemAtIndex called from JavaScript.
     */
    fun navigationContextUpdated() {
        if (this.selectItemCalled) {
            updateCurrentNavigationContext()
            this.selectItemCalled = false
        }
    }

    private var triedReinitialisingVM: Boolean = false

    override fun onComponentRender() {

    }

    /**
     * Reads the context as a NavigationStateHolder. If the state, the current context or its info
     * is null, currentNC keeps its previous value.
     */
    private fun updateCurrentNavigationContext() {
        val activity = context
        if (activity != null && activity is NavigationStateHolder) {
            val navigationState: GlobalContextInfo? = activity.getNavigationState()
            if (navigationState != null) {
                val currentNavigationContext: NavigationContext? = navigationState.getCurrentNavigationContext()
                if (currentNavigationContext != null) {
                    val information: ContextInfo? = currentNavigationContext.getContextInfo()
                    if (information != null) {
                        currentNC = JsonUtils2.getSerializer(activity)
                            .serialize(information)
                    }
                }
            }
        }
    }

    /**
     * Tapping a different tab dispatches its action with the promise and flags a pending context
     * update. Re-tapping the selected tab scrolls the activity to top and resolves the promise
     * with "scroll to top".
     */
    override fun selectedBottomBarTab(pageUId: String, action: NavigationData, tappedIndex: Int, selectedIndex: Int, promiseRef: Promise?) {

        if (tappedIndex != selectedIndex) {
            selectItemCalled = true
            dispatchAction(action, PageTypeUtils.BottomNavigation, null, promiseRef)
        } else {
            if (fragmentToActivityInteractionBN?.get() != null) {
                fragmentToActivityInteractionBN?.get()?.scrollToTop()
            }

            promiseRef?.resolve("scroll to top")
        }
    }

    /**
     * Runs on the main dispatcher. The event is sent only when an index or URL is given and React
     * Native is loaded, and it is sent while holding RNUtilities.rnLock. The navigation context is
     * refreshed in every case.
     */
    override fun selectItemAtIndex(index: Int?, selectCalledFromJs: Boolean, url: String?) {

        CoroutineScope(Dispatchers.Main).launch {
            triedReinitialisingVM = false
            if (index != null || url != null) {
                RNUtilities.rnLock.withLock {
                    if (FlipkartApplication.isReactNativeLoaded) {
                        try {
                            val map = WritableNativeMap()
                            if (index != null) {
                                map.putInt("selectedTabBarIndex", index)
                            }
                            if (url != null) {
                                map.putString("selectedTabBarUrl", url)
                            }
                            // Stored so that the next emitAlreadyExistingResponse repeats the
                            // selected URL once.
                            matchedUrl = url
                            emitEvent("bottomBarIndexChanged", map)
                        } catch (e: UnsatisfiedLinkError) {
                            // Failures of the native React library go to RNUtilities, which may
                            // return an action that is then dispatched.
                            RNUtilities.handleRNFailure(e) { action ->
                                    dispatch(
                                        action
                                    )
                                }
                        }
                    }
                }
            }
            // Only ever sets the flag. A false argument leaves any pending flag from
            // selectedBottomBarTab in place.
            if (selectCalledFromJs) {
                selectItemCalled = selectCalledFromJs
            }
            updateCurrentNavigationContext()
        }

    }

    /**
     * Handles "cart_updation" broadcasts off the main thread, forwarding the stored cart JSON
     * through the listener.
     */
    private class CartUpdateReceiver(private val cartUpdateCallback: CartUpdateListener) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AsyncRunner.runAsyncParallel { dispatchCartUpdate(this) }
        }

        companion object {
            private fun dispatchCartUpdate(`object`: CartUpdateReceiver) {
                // Locks on the fragment class, so cart dispatches from all receivers run one at a
                // time. Nothing is emitted when React is not running or the stored cart string is
                // empty; otherwise the parsed cart goes under "cartData".
                synchronized(ReactBottomNavigationFragment::class.java) {
                    if (`object`.cartUpdateCallback.isReactRunning) {
                        val stringifiedCartItems = AppPreferences.instance().stringifiedCartItems
                        if (!TextUtils.isEmpty(stringifiedCartItems)) {
                            val output = WritableNativeMap()
                            output.putMap("cartData", JsonConverter.from(stringifiedCartItems))
                            `object`.cartUpdateCallback.onCartUpdate(output)
                        }
                    }
                }
            }
        }
    }

}
