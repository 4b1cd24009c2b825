/*
 * Hosts the voice search widget and links its view calls to a VoiceAssistantController, which it
 * gets from the application in onAttach. attachObserver registers the widget's observer with that
 * controller, and startListening and stopListening forward to it; onDestroy stops listening.
 * openSearch takes a search word and optional filter, records tracking and navigation metadata,
 * and builds an auto-suggest search action for HomeFragmentHolderActivity. It then dismisses a
 * parent ArcBottomSheetFragment.
 */
package com.flipkart.shopsy.voice.search

import android.content.Context
import android.app.Activity
import androidx.lifecycle.Observer
import app.analytics2.OmnitureTracker
import app.voice.widget.SearchByVoiceView
import com.flipkart.shopsy.R
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity
import com.flipkart.shopsy.analytics.ProductFindingMethod
import com.flipkart.shopsy.analytics.SearchMode
import com.flipkart.shopsy.datagovernance.DGEventsController
import com.flipkart.shopsy.datagovernance.NavigationStateHolder
import com.flipkart.shopsy.datagovernance.events.SearchByVoiceEvent
import com.flipkart.shopsy.datahandler.UserStateMetaUtils
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.MultiWidgetRecyclerFragment
import com.flipkart.shopsy.utils.SearchActionFactory
import com.flipkart.shopsy.utils.StringUtils
import com.flipkart.shopsy.voice.VoiceAssistantController
import com.flipkart.shopsy.voice.VoiceHost
import com.flipkart.shopsy.voice.VoiceState

class SearchByVoiceFragment : MultiWidgetRecyclerFragment(), SearchByVoiceView {

    /**
     * Becomes true on the first attachObserver call and is never cleared.
     */
    private var isBinded = false
    private var voiceController: VoiceAssistantController? = null
    private var observer: Observer<VoiceState>? = null

    override fun getLayoutToInflate(): Int {
        return R.layout.search_by_voice_widget
    }

    private fun setFindingMethodForVoiceSearch() {
        val context: Context? = context
        if (context != null && context is NavigationStateHolder) {
            val currentNavigationState =
                (context as NavigationStateHolder).navigationState
            // Nothing is written if the context is not a NavigationStateHolder or its navigation
            // state is null.
            currentNavigationState?.setFindingMethod("Search:Voice")
        }
    }

    private fun setMetaData() {
        val userStateMeta = UserStateMetaUtils.getUserStateMeta()
        // setMeta is called only with a non-empty meta.
        if (!userStateMeta.isEmpty()) {
            val context: Context? = context
            if (context != null && context is NavigationStateHolder) {
                val currentNavigationState =
                    (context as NavigationStateHolder).navigationState
                currentNavigationState?.setMeta(userStateMeta)
            }
        }
    }

    override fun attachObserver(observer: Observer<VoiceState>) {
        this.observer = observer
        isBinded = true
        // If this runs before onAttach the controller is null and the observer is not registered,
        // yet isBinded still reports true.
        voiceController?.attachObserver(this, observer)
    }

    override fun isBinded(): Boolean = isBinded

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Needs the application to be a FlipkartApplication and the activity to be a VoiceHost;
        // otherwise these casts throw.
        voiceController = (activity.application as FlipkartApplication)
            .getVoiceController(activity, activity as VoiceHost)
    }

    override fun onDestroy() {
        voiceController?.stopListening(false)
        super.onDestroy()
    }

    override fun openSearch(searchWord: String, filter: String?, event: SearchByVoiceEvent?) {
        // Returns without tracking or navigation if the fragment is no longer attached.
        val activity = activity ?: return
        val pageContext = DGEventsController.generateImpressionId()
        val marketplace: String?
        if (activity is HomeFragmentHolderActivity) {
            marketplace = activity.marketplaceFromFragmentContext
        } else {
            marketplace = getMarketplace()
        }
        // Tracking marks the product finding method as Search, the last method as Voice_Search,
        // and sends the keyword count and the triggered search.
        OmnitureTracker.setProductFindingMethod(ProductFindingMethod.Search.name)
        OmnitureTracker.setLastFindingMethod(ProductFindingMethod.Voice_Search.name)
        OmnitureTracker.sendNumberOfSearchedKeywords(StringUtils.countNumberOfToken(searchWord))
        OmnitureTracker.sendSearchTriggered(searchWord, SearchMode.Voice, false)
        setFindingMethodForVoiceSearch()
        setMetaData()
        val action = SearchActionFactory.makeActionReactCompatibleForAutoSuggest(
            searchWord, null, null, marketplace ?: getMarketplace(),
            pageContext, false, false, true, filter
        )

        (activity as HomeFragmentHolderActivity).callReactSearchFromAutoSuggest(action, getMarketplace(), event)

        val parent = parentFragment
        // Only the arc sheet is closed here; a VoiceBottomSheetFragment parent stays open until
        // its own onPause.
        if (parent is ArcBottomSheetFragment) {
            parent.dismissWithEvent(searchWord)
        }
    }

    override fun startListening() {
        voiceController?.startListening(false)
    }

    override fun stopListening() {
        voiceController?.stopListening()
    }
}
