/*
 * Sets out what a host must do for a voice search widget. It must start and stop listening, report
 * whether it is bound, relay VoiceState changes to an attached observer and open a search. The
 * remaining members redeclare WidgetHost's accessors and actions, here with non-null return types.
 */
package app.voice.widget

import com.flipkart.shopsy.fragments.FlipkartBaseFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.flipkart.shopsy.datagovernance.events.SearchByVoiceEvent
import com.flipkart.shopsy.newmultiwidget.VideoPlayerCallbacks
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost
import com.flipkart.shopsy.permissions.PermissionResolverFragment
import com.flipkart.shopsy.voice.VoiceState
import com.flipkart.youtubeview.YouTubePlayerView
import app.image.request.ImageRequestBuilder
import com.flipkart.youtubeview.listener.PlayerListener

/**
 * Interface for the Search By Voice Input View contract.
 * This interface defines the methods that the view must implement.
 */
interface SearchByVoiceView : WidgetHost {
    fun startListening()
    fun stopListening()
    fun isBinded(): Boolean
    fun attachObserver(observer: Observer<VoiceState>)
    /**
     * Only query is required, while transcript and event may be null.
     */
    fun openSearch(query: String, transcript: String?, event: SearchByVoiceEvent?)

    override fun getCurrentMarketplace(): String

    override fun getLifecycle(): Lifecycle

    override fun getOverLayListener(): VideoPlayerCallbacks

    override fun getPageDetails(): FlipkartBaseFragment.PageDetails

    override fun getSatyabhamaBuilder(): ImageRequestBuilder

    override fun getScreenName(): String

    /**
     * autoPlay is nullable, so implementers must decide what an unset value means.
     */
    override fun initYoutubePlayer(
        playerView: YouTubePlayerView,
        videoId: String,
        apiKey: String,
        pageUri: String,
        widgetKey: String,
        startSeconds: Int,
        autoPlay: Boolean?,
        listener: PlayerListener
    )

    override fun showPermissionDialog(config: PermissionResolverFragment.PermissionRequestBuilder)
}
