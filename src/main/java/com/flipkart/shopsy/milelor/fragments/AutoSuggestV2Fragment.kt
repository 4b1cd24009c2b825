/*
 * Hosts an auto-suggest React page whose data comes from a lazily created view model; successful
 * responses and errors are forwarded to React as events. A readiness state with two flags,
 * reactReady and pageMounted, controls delivery. The flags are set by onComponentWillMount,
 * onDestroyView, onVMReady and showErrorView. Events raised before both flags are true wait in a
 * queue, which is flushed when the readiness LiveData reports both true. Navigation changes
 * rewrite the URL-related fragment arguments, and two timers measure the data load and the React
 * emit.
 */
package com.flipkart.shopsy.milelor.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.bottombar.BottomBarController
import app.cart.model.NavigationData
import app.perf.PageLoadEvent.TraceTimer
import app.pagestate.PageLoadResult
import app.pagestate.ReactState
import app.serialization.provider.JsonUtils2
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.flipkart.crossplatform.CrossPlatformVM
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment
import com.flipkart.shopsy.utils.NavigationUtils
import vellatro.VellatroHelper
import lazy.SafeLazy
import milelor.data.AutoSuggestReactDataProvider
import milelor.viewmodel.AutoSuggestReactViewModel
import reporting.AnalyticsLogger
import viewmodel.page.PageViewModelFactory

public class AutoSuggestV2Fragment : GaldeDorFragment() {
    /**
     * Started in onCreateView; it is stopped and attached to the load tracker on the first
     * successful response, then nulled so later responses do not add it again.
     */
    private var dataLoadTrace: TraceTimer? = null
    /**
     * initViewModel can return null, so every use goes through ?. and does nothing while no view
     * model exists.
     */
    private val viewModel: AutoSuggestReactViewModel? by SafeLazy {
        initViewModel()
    }
    /**
     * Holds event name and payload pairs in arrival order until React is ready and the page is
     * mounted.
     */
    private val eventsQueue: MutableList<Pair<String, WritableMap>> = mutableListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fetchPageData()
    }

    private fun createEventPayload(response: WritableMap): WritableNativeMap {
        val payload = WritableNativeMap()
        // Copying into a fresh map means later puts such as fromBackState land on the copy rather
        // than on the caller's map.
        payload.merge(response)
        return payload
    }

    override fun showErrorView(e: Exception, viewGroup: ViewGroup) {
        super.showErrorView(e, viewGroup)
        // Clearing reactReady makes new events queue until onVMReady sets it true again.
        setReactReady(false)
    }

    /**
     * Marks the React page as mounted
     */
    public override fun onComponentWillMount() {
        super.onComponentWillMount()
        // copy keeps the reactReady flag as it is; if the LiveData holds no value, the result is
        // null and nothing is marked.
        viewModel?.reactReady?.value = viewModel?.reactReady?.value?.copy(pageMounted = true)
    }

    /**
     * Marks the React page as no longer mounted
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel?.reactReady?.value = viewModel?.reactReady?.value?.copy(pageMounted = false)
    }

    override fun onVMReady(crossPlatformVM: CrossPlatformVM) {
        super.onVMReady(crossPlatformVM)
        // Setting the flag triggers the reactReady observer, which flushes queued events if the
        // page is also mounted.
        setReactReady(true)
    }


    /**
     * Updates whether the react view is ready
     */
    private fun setReactReady(isReactReady: Boolean) {
        viewModel?.reactReady?.let { liveData ->
            liveData.value = liveData.value?.copy(reactReady = isReactReady)
        }
    }

    override fun doRetryClickOperations(errorView: ViewGroup?, retryBtn: View?, logger: AnalyticsLogger?) {
        super.doRetryClickOperations(errorView, retryBtn, logger)
        fetchPageData()
    }

    public override fun reloadPage() {
        viewModel?.reloadPage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The timer starts before super builds the view, so DATA_LOAD_TIME runs from view creation
        // to the first successful response.
        dataLoadTrace = TraceTimer("DATA_LOAD_TIME").also { it.startTrace() }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun fetchPageData() {
        viewModel?.fetchPageData(isFromBackState())
    }

    public fun fetchNext(pageRequestData: ReadableMap) {
        viewModel?.fetchNext(pageRequestData)
    }

    override fun changeURI(newPageUrl: String, navigationData: NavigationData?) {
        // The tracker manager is moved to the new URI only when the URL actually differs and a
        // context is attached.
        if (screenUri != newPageUrl && context != null) {
            ((context!!.applicationContext) as FlipkartApplication).loadTraceV4TrackerManager.changeUri(screenUri, newPageUrl)
        }
        viewModel?.changeUri(newPageUrl, navigationData, requestContext)
        arguments?.putString("screenName", newPageUrl)
        arguments?.putString("pageUrl", newPageUrl)
        // Defaults to false when the extra is missing or not a Boolean; emitMultiWidgetResponse
        // reads it once and then resets it.
        arguments?.putBoolean("updateBottomBarVisibility", navigationData?.extras?.get("updateBottomBarVisibility") as? Boolean ?: false)
        // Falls back to "FLIPKART" when the extra is absent or not a String.
        val marketplace = (navigationData?.extras?.get("marketplace") as? String) ?: "FLIPKART"
        val initialProps = arguments?.get("initialProps") as? String
        val currentContext = context
        // The stored initialProps are deserialized, the marketplace is added to their extras, and
        // they are serialized back; if the extras are null the put is skipped but the props are
        // still rewritten.
        if (currentContext != null && initialProps != null) {
            val initialPageProps = JsonUtils2.getSerializer(currentContext).deserializeRomeAction(initialProps)
            initialPageProps?.extras?.put("marketplace", marketplace)
            val serializedProps = JsonUtils2.getSerializer(currentContext).serialize(initialPageProps)
            arguments?.putString("initialProps", serializedProps)
        }
    }

    /**
     * Update the new page url
     */
    override fun updatePageUrlForRedirection(newPageUrl: String) {
        super.updatePageUrlForRedirection(newPageUrl)
        if (screenUri != newPageUrl && context != null) {
            ((context!!.applicationContext) as FlipkartApplication).loadTraceV4TrackerManager.changeUri(screenUri, newPageUrl)
        }
        arguments?.putString("screenName", newPageUrl)
        arguments?.putString("pageUrl", newPageUrl)
        viewModel?.updatePageUrl(newPageUrl)
    }

    /**
     * Observe view model states
     */
    private fun initViewModel(): AutoSuggestReactViewModel? {
        val pageUrl: String? = screenUri
        val marketplace: String = marketplace

        // Both an alive fragment and activity and a non-null screenUri are required; otherwise no
        // view model is created and null is returned.
        if (NavigationUtils.isActivityAndFragmentAlive(this, activity) && pageUrl != null) {
            val networkCallParams = AutoSuggestReactDataProvider.NetworkConfig(
                isSecureFetchCall,
                hostName,
                basePath,
                requestContext)

            val pageViewModelFactory =
                PageViewModelFactory(
                    pageUrl,
                    marketplace,
                    networkCallParams,
                    screenName,
                    loadTraceScreenName
                )

            val autoSuggestReactViewModel =
                ViewModelProvider(this, pageViewModelFactory).get(AutoSuggestReactViewModel::class.java)

            // Both observers use the fragment itself as the lifecycle owner, so they follow the
            // fragment's lifecycle rather than the view's.
            autoSuggestReactViewModel.viewModelState.observe(this) { viewModelState ->
                handleViewModelState(viewModelState)
            }
            autoSuggestReactViewModel.reactReady.observe(this) { reactReady ->
                handleReactReady(reactReady)
            }

            return autoSuggestReactViewModel
        }
        return null
    }

    /**
     * Handle View-Model states
     */
    private fun handleViewModelState(state: PageLoadResult) {
        // Success is sent as handleAutoSuggestResponse and errors as handleV4Response; idle and
        // any other state emit nothing.
        when (state) {
            is PageLoadResult.PageLoadSuccess -> {
                emitMultiWidgetResponse(state.response)
            }
            is PageLoadResult.PageLoadError -> {
                // rerender react with error
                emitErrorState(state.errorInfo)
            }
            PageLoadResult.PageLoadIdle -> {
            }
            else -> {
                /** Do Nothing */
            }
        }
    }

    private fun handleReactReady(state: ReactState) {
        // Flushing requires both flags, matching the condition emitEventToReact checks before
        // emitting directly.
        if (state.reactReady && state.pageMounted){
            flushReactEvents()
        }
    }

    private fun emitMultiWidgetResponse(response: WritableMap) {
        // Only the first successful response finishes and reports the data-load trace, because the
        // field is nulled afterwards.
        dataLoadTrace?.let { dataTrace ->
            dataTrace.stopTrace()
            loadTraceV4Tracker?.addSubTrace(dataTrace)
            dataLoadTrace = null
        }

        val distributedReactTimer = TraceTimer("REACT_EMIT_TIME")
        distributedReactTimer.startTrace()

        val bundle = createEventPayload(response)
        // pageInstanceData is merged over the response, so its keys overwrite matching response
        // keys, and fromBackState then overrides both.
        pageInstanceData?.let { bundle.merge(it) }
        bundle.putBoolean("fromBackState", isFromBackState)
        // This may only queue the event, so REACT_EMIT_TIME then covers payload building plus
        // either the emit or the enqueue.
        emitEventToReact("handleAutoSuggestResponse", bundle)

        distributedReactTimer.stopTrace()
        FlipkartApplication.getInstance().loadTraceV4TrackerManager.startCurrentScreenRenderTrace()

        val pageUri = screenUri
        if (pageUri != null) {
            (FlipkartApplication.getAppContext() as FlipkartApplication).loadTraceV4TrackerManager.getLoadTraceTracker(pageUri)?.addDistributedTrace(distributedReactTimer)
        }
        VellatroHelper.handlePageLoaded(context, activity)
        // The flag is cleared before the bottom bar is updated, so the update runs once per
        // navigation that requested it.
        if (activity != null && (arguments?.getBoolean("updateBottomBarVisibility") ?: false)) {
            arguments?.putBoolean("updateBottomBarVisibility", false)
            (activity as? BottomBarController)?.updateBottomBarVisibility()
        }
    }


    private fun emitErrorState(error: WritableMap) {
        val payLoad = createEventPayload(error)
        payLoad.putBoolean("fromBackState", isFromBackState)
        emitEventToReact("handleV4Response", payLoad)
    }

    /**
     * Emits the event when React is ready and the page is mounted, otherwise queues it
     */
    private fun emitEventToReact(eventName: String, response: WritableMap) {
        // A missing readiness value counts as not ready, so the event is queued.
        viewModel?.reactReady?.value?.let { state ->
            if (state.reactReady && state.pageMounted) {
                super.emitEvent(eventName, response)
                return
            }
        }
        // The map is stored by reference and sent later as it stands at flush time.
        eventsQueue.add(Pair(eventName, response))
    }

    private fun flushReactEvents() {
        // Each queued event goes back through emitEventToReact in insertion order; this runs only
        // from handleReactReady when both flags are true, so each event is emitted directly, and
        // the queue is emptied afterwards.
        for (event in eventsQueue) {
            emitEventToReact(event.first, event.second)
        }
        eventsQueue.clear()
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context, bundleName: String, screenName: String, projectName: String, marketplace: String?, renderableAction: RenderableAction?): AutoSuggestV2Fragment {
            val multiWidgetFragment = AutoSuggestV2Fragment()
            multiWidgetFragment.arguments = createBundleArgs(context, bundleName, screenName, projectName, renderableAction)
            multiWidgetFragment.arguments?.putString("screen_type", "auto_suggest_v4")
            multiWidgetFragment.arguments?.putString("q", "")
            multiWidgetFragment.arguments?.putString("TAG", "auto_suggest_search")
            // A null marketplace is stored as "FLIPKART".
            multiWidgetFragment.arguments?.putString("marketplace", marketplace ?: "FLIPKART")
            return multiWidgetFragment
        }
    }
}
