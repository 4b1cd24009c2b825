/*
 * Extends the widget host contract with three Truecaller login hooks and re-declares several host
 * members, such as lifecycle, page details, screen name, the permission dialog and YouTube player
 * setup. Because these re-declarations have no bodies, each one is abstract here. Any implementer
 * must supply them even where WidgetHost gives a default.
 */
package com.flipkart.shopsy.customviews.otpview

import androidx.lifecycle.Lifecycle
import com.flipkart.shopsy.fragments.FlipkartBaseFragment
import com.flipkart.shopsy.newmultiwidget.VideoPlayerCallbacks
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost
import com.flipkart.shopsy.permissions.PermissionResolverFragment
import com.flipkart.youtubeview.YouTubePlayerView
import app.image.request.ImageRequestBuilder
import com.flipkart.youtubeview.listener.PlayerListener

interface TruecallerOtpView : WidgetHost {
    fun clickOnLoginUsingTruecaller()

    fun enableLoginUsingTruecallerButton(): Boolean

    fun isTruecallerDismissedOnCurrentPage(): Boolean

    override fun getOverLayListener(): VideoPlayerCallbacks
    override fun getCurrentMarketplace(): String

    override fun getLifecycle(): Lifecycle
    override fun getPageDetails(): FlipkartBaseFragment.PageDetails

    override fun getScreenName(): String

    override fun showPermissionDialog(builder: PermissionResolverFragment.PermissionRequestBuilder)

    /**
     * Nullable return: callers must cope with no image request builder being available.
     */
    override fun getSatyabhamaBuilder(): ImageRequestBuilder?
    override fun initYoutubePlayer(
        playerView: YouTubePlayerView,
        videoId: String,
        title: String,
        imgHighResPath: String,
        imgLowerResPath: String,
        playSeconds: Int,
        isInstantPlay: Boolean?,
        listener: PlayerListener?
    )
}
