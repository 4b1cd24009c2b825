/*
 * A React-backed page fragment that owns a ReactViewModelV4 and relays its page-load results to
 * JavaScript as events. The view model is built lazily by initViewModel, which observes its cache,
 * network, error, readiness and shared-data streams. Load results pass through
 * handleViewModelState to emitMultiWidgetResponse or emitErrorState, and both end in
 * emitEventToReact. Events wait in eventsQueue until the reactReady state has both reactReady and
 * pageMounted set, which onVMReady and onComponentWillMount do; handleReactReady then flushes the
 * queue. Fetching starts in onViewCreated, and URI changes update the load trackers, the arguments
 * bundle and the view model.
 */
package com.flipkart.shopsy.galdedor.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.flipkart.crossplatform.CrossPlatformVM
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment
import com.flipkart.shopsy.utils.NavigationUtils
import lazy.SafeLazy
import app.cart.model.NavigationData
import app.page2.ReactDataProvider
import app.pagestate.PageLoadResult
import app.pagestate.ReactState
import app.perf.PageLoadEvent
import galdedor.viewmodel.ReactViewModelV4
import reporting.AnalyticsLogger
import app.serialization.provider.JsonUtils2
import viewmodel.PageViewModelFactory

open class ReactViewModelFragment : GaldeDorFragment() {

    /**
     * Null when initViewModel bails out, so every use goes through ?. and the call is silently
     * skipped.
     */
    protected val viewModel: ReactViewModelV4? by SafeLazy {
        initViewModel()
    }

    /**
     * Started in onCreateView and consumed by the first successful response, then set to null so
     * later responses don't add it as a sub-trace again.
     */
    private var dataLoadTrace: PageLoadEvent.TraceTimer? = null

    // Events held back until React is ready and the page is mounted
    private val eventsQueue = mutableListOf<Pair<String, WritableMap>>()
    /**
     * Merges the payload into a new native map so that flags such as fromBackState are put on that
     * new map.
     */
    private fun createEventPayload(payload: WritableMap): WritableNativeMap = WritableNativeMap().apply {
        merge(payload)
    }

    /**
     * Errors use the same event name as successful loads but carry only fromBackState, without
     * pageInstanceData.
     */
    private fun emitErrorState(payload: WritableMap) {
        val eventPayload = createEventPayload(payload).apply {
            putBoolean("fromBackState", isFromBackState)
        }
        emitEventToReact("handleV4Response", eventPayload)
    }

    /**
     * Both flags must be true. For example, reactReady true with pageMounted false, or no
     * reactReady value at all, sends the event to the queue instead.
     */
    private fun emitEventToReact(eventName: String, payload: WritableMap) {
        if (viewModel?.reactReady?.value?.reactReady == true && (viewModel?.reactReady?.value?.pageMounted == true)) {
            super.emitEvent(eventName, payload)
        } else {
            eventsQueue.add(eventName to payload)
        }
    }

    private fun emitMultiWidgetResponse(response: WritableMap) {
        // Closes the data-load timer on the first response only, attaching it to the page's load
        // tracker.
        if (dataLoadTrace != null) {
            dataLoadTrace!!.stopTrace()
            loadTraceV4Tracker?.addSubTrace(dataLoadTrace!!)
            dataLoadTrace = null
        }
        // This timer measures just the payload build and the emit, and is then attached to the
        // tracker for screenUri when one exists.
        val renderTrace = PageLoadEvent.TraceTimer("REACT_EMIT_TIME").apply { startTrace() }
        val eventPayload = createEventPayload(response)
        // Page instance fields are merged in after the response fields.
        pageInstanceData?.let {
            eventPayload.merge(it)
        }
        eventPayload.putBoolean("fromBackState", isFromBackState)
        emitEventToReact("handleV4Response", eventPayload)
        renderTrace.stopTrace()
        FlipkartApplication.getInstance().loadTraceV4TrackerManager.startCurrentScreenRenderTrace()
        val screenUri = screenUri
        if (screenUri != null) {
            val appContext = FlipkartApplication.getAppContext() as FlipkartApplication
            appContext.loadTraceV4TrackerManager
                .getLoadTraceTracker(screenUri)?.addDistributedTrace(renderTrace)
        }
    }

    private fun fetchPageData() {
        viewModel?.fetchPageData(isFromBackState)
    }

    private fun flushReactEvents() {
        // Only reached when both flags are true, so each queued event goes straight to React
        // before the queue is cleared.
        eventsQueue.forEach { (eventName, payload) ->
            emitEventToReact(eventName, payload)
        }
        eventsQueue.clear()
    }

    private fun handleReactReady(reactState: ReactState) {
        if (reactState.reactReady && reactState.pageMounted) {
            flushReactEvents()
        }
    }

    /**
     * Clearing the LiveData after emitting stops the same update being sent again. The null that
     * clearing posts comes back to this observer and is ignored by let.
     */
    private fun handleSharedUpdate(updatedData: WritableMap?) {
        updatedData?.let { nonNullData ->
            emitEventToReact("handleSharedDataUpdate", nonNullData)
            viewModel?.sharedDataUpdate?.value = null
        }
    }

    /**
     * Idle and any other states emit nothing.
     */
    private fun handleViewModelState(state: PageLoadResult) {
        when (state) {
            is PageLoadResult.PageLoadSuccess -> emitMultiWidgetResponse(state.response)
            is PageLoadResult.PageLoadError -> emitErrorState(state.errorInfo)
            PageLoadResult.PageLoadIdle -> {}
            else -> {}
        }
    }

    /**
     * Returns null if the fragment or activity is no longer alive or there is no screen URI.
     * Because the provider is scoped to this fragment, it returns the existing view model on later
     * lookups, and every observer uses the fragment as lifecycle owner.
     */
    private fun initViewModel(): ReactViewModelV4? {
        val pageUri = screenUri
        if (!NavigationUtils.isActivityAndFragmentAlive(this, activity) || pageUri == null) {
            return null
        }
        val dataProvider = ReactDataProvider.NetworkConfig(
            isSecureFetchCall,
            hostName,
            basePath,
            requestContext
        )
        return ViewModelProvider(
            this,
            PageViewModelFactory(
                pageUri,
                dataProvider,
                screenName,
                loadTraceScreenName
            )
        )[ReactViewModelV4::class.java].apply {
            viewModelStateCache.observe(this@ReactViewModelFragment) {
                handleViewModelState(it)
            }
            viewModelStateNetwork.observe(this@ReactViewModelFragment) {
                handleViewModelState(it)
            }
            viewModelStateError.observe(this@ReactViewModelFragment) {
                handleViewModelState(it)
            }
            reactReady.observe(this@ReactViewModelFragment) {
                handleReactReady(it)
            }
            sharedDataUpdate.observe(this@ReactViewModelFragment) {
                handleSharedUpdate(it)
            }
        }
    }

    /**
     * Copies the current state so pageMounted is kept; if no state has been set yet, the value
     * stays null.
     */
    private fun setReactReady(isReady: Boolean) {
        viewModel?.reactReady?.value = viewModel?.reactReady?.value?.copy(reactReady = isReady)
    }

    override fun changeURI(newPageUrl: String, payload: NavigationData?) {
        // Trackers are only re-keyed on an actual URI change, but the view model and arguments are
        // always updated.
        if (screenUri != newPageUrl) {
            context?.let {
                (it.applicationContext as FlipkartApplication).loadTraceV4TrackerManager
                    .changeUri(screenUri, newPageUrl)
            }
        }

        viewModel?.changeUri(newPageUrl, payload, requestContext)
        arguments?.putString("screenName", newPageUrl)
        arguments?.let { it.putString("pageUrl", newPageUrl) }

        // A missing or non-Boolean extra is stored as false.
        val updateBottomBarVisibility = payload?.extras?.get("updateBottomBarVisibility") as? Boolean
        arguments?.putBoolean("updateBottomBarVisibility", updateBottomBarVisibility ?: false)

        // Marketplace type from the payload, defaulting to FLIPKART
        val marketplace = payload?.extras?.get("marketplace") as? String ?: "FLIPKART"

        // Update marketplace in navigation data (initial props) of this page
        (arguments?.get("initialProps") as? String)?.let { initialProps ->
            context?.let {
                // Deserializes the stored initial props, sets the marketplace extra and writes
                // them back. For example, a payload with no marketplace extra stores "FLIPKART".
                val navigation = JsonUtils2.getSerializer(it).deserializeRomeAction(initialProps)?.apply {
                    extras?.set("marketplace", marketplace)
                }
                arguments?.putString(
                    "initialProps",
                    JsonUtils2.getSerializer(it).serialize(navigation)
                )
            }
        }
    }

    override fun doRetryClickOperations(
        errorContainer: ViewGroup,
        retryButton: View,
        analyticsLogger: AnalyticsLogger
    ) {
        // The base class handles the error view first, then the page data is requested again.
        super.doRetryClickOperations(errorContainer, retryButton, analyticsLogger)
        fetchPageData()
    }

    /**
     * Forwards the next-page request to the view model; it is ignored when there is no view model.
     */
    fun fetchNext(pageRequestData: ReadableMap) {
        viewModel?.fetchNext(pageRequestData)
    }

    override fun onComponentWillMount() {
        super.onComponentWillMount()
        // Sets the second readiness flag; when React is already ready, the reactReady observer
        // then flushes queued events.
        viewModel?.reactReady?.value = viewModel?.reactReady?.value?.copy(pageMounted = true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The timer starts before the view exists, so the measured time includes view creation up
        // to the first successful response.
        dataLoadTrace = PageLoadEvent.TraceTimer("DATA_LOAD_TIME")
        dataLoadTrace!!.startTrace()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onVMReady(crossPlatformVM: CrossPlatformVM) {
        super.onVMReady(crossPlatformVM)
        // Marks React ready; queued events flush only once the page is also mounted.
        setReactReady(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetching after the view is created also triggers the lazy view-model creation and
        // observer registration on first access.
        fetchPageData()
    }

    override fun reloadPage() {
        viewModel?.reloadPage()
    }

    override fun showErrorView(e: Exception, viewGroup: ViewGroup) {
        super.showErrorView(e, viewGroup)
        // Clearing the flag makes later events queue until React reports ready again.
        setReactReady(false)
    }

    /**
     * Mirrors changeURI without a navigation payload: trackers are re-keyed, arguments are updated
     * and the view model is told the new URL.
     */
    override fun updatePageUrlForRedirection(newPageUrl: String) {
        super.updatePageUrlForRedirection(newPageUrl)
        if (screenUri != newPageUrl) {
            context?.let {
                (it.applicationContext as FlipkartApplication).loadTraceV4TrackerManager
                    .changeUri(screenUri, newPageUrl)
            }
        }
        arguments?.putString("screenName", newPageUrl)
        arguments?.let { it.putString("pageUrl", newPageUrl) }
        viewModel?.updatePageUrl(newPageUrl)
    }

    companion object {
        /**
         * Builds the arguments from NavigationData; the overload below takes a RenderableAction
         * instead.
         */
        fun newInstance(
            context: Context,
            bundleName: String,
            screenName: String,
            projectName: String,
            navigationDataModel: NavigationData?
        ): ReactViewModelFragment {
            return ReactViewModelFragment().apply {
                arguments = createBundleArgs(
                    context,
                    bundleName,
                    screenName,
                    projectName,
                    navigationDataModel
                )
            }
        }

        fun newInstance(
            context: Context,
            bundleName: String,
            screenName: String,
            projectName: String,
            pageAction: RenderableAction?
        ): ReactViewModelFragment {
            return ReactViewModelFragment().apply {
                arguments = createBundleArgs(
                    context,
                    bundleName,
                    screenName,
                    projectName,
                    pageAction
                )
            }
        }
    }
}
