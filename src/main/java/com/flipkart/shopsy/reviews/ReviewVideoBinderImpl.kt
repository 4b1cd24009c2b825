/*
 * Places a lazy-loading video view inside a review's root layout and fills it from a review
 * container. The constructor adds the view and sets its progress delay. When the root's context,
 * or the React host activity behind it, is a NavigationStateHolder, the constructor also attaches
 * a VideoHealthTracker. bindData takes a playable source from the container's BaseList group,
 * sizes the view to the full screen width and hides the player controls. It then passes media info
 * to the tracker when one exists. When no BaseList group or playable source is found, the view's
 * resources are released instead.
 */
package com.flipkart.shopsy.reviews

import app.video.health.VideoHealthTracker
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.react.uimanager.ThemedReactContext
import com.flipkart.media.core.view.LazyLoadingVideoView
import com.flipkart.shopsy.datagovernance.NavigationStateHolder
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo
import com.flipkart.shopsy.feeds.utils.VideoSourceUtils
import com.flipkart.shopsy.feeds.utils.WidgetTrackingManager
import com.flipkart.shopsy.utils.ImageUtils
import com.flipkart.shopsy.utils.TrackingParams
import app.model12.Container
import java.util.HashSet
import app.model.order.BaseList
import app.model.order.Wrapper
import app.media3.VideoMedia
import app.database.WidgetDetails

class ReviewVideoBinderImpl(rootView: ViewGroup, val videoView: LazyLoadingVideoView) :
    ReviewVideoBinder {

    /**
     * Built with an empty page info and an empty set; bindData reads its widget impression id and
     * skips media reporting while that id is null.
     */
    private val impressionTracker = WidgetTrackingManager(
        WidgetPageInfo(null, 0, null),
        null,
        null,
        HashSet()
    )
    /**
     * Stays null unless init finds a NavigationStateHolder, and bindData checks it before doing
     * any tracking work.
     */
    private var analyticsListener: VideoHealthTracker? = null
    /**
     * Screen metrics of the root view's resources; bindData always sizes the video to the width
     * taken from these.
     */
    private val displayMetrics: DisplayMetrics = rootView.resources.displayMetrics

    private fun releaseVideo() {
        videoView.releaseResources()
    }

    init {
        rootView.addView(videoView)
        videoView.setPlayProgressDelayInMs(16)
        // A React Native ThemedReactContext is swapped for its current activity so the holder
        // check below can match the hosting activity; a null activity means no tracker is
        // attached.
        var context: Context? = rootView.context
        if (context is ThemedReactContext) {
            context = context.currentActivity
        }
        if (context is NavigationStateHolder) {
            VideoHealthTracker(context as NavigationStateHolder).apply {
                analyticsListener = this
                videoView.addAnalyticsEventListener(this)
            }
        }
    }

    override fun bindData(reviewVideo: Container, widgetDetails: WidgetDetails?) {
        val mediaValue = reviewVideo.children
        val videoWrapper = mediaValue.value
        // Anything other than a BaseList group, including a null wrapper, goes to the else branch
        // and releases the view.
        if (videoWrapper?.group is BaseList) {
            val group = videoWrapper.group as BaseList
            val videoSource = VideoSourceUtils.getPlayableVideoSource(group)
            if (videoSource == null) {
                releaseVideo()
                return
            }
            // The media gets the source id and the group's thumbnail URL; the remaining arguments
            // are fixed for every review video.
            val media = VideoMedia(videoSource.id, null, null, group.thumbnail.url, false, false, true)
            val aspectRatio = group.aspectRatio
            val displayWidth =
                displayMetrics.widthPixels
            val heightToWidth = ImageUtils.getHeight(displayWidth.toFloat(), aspectRatio)

            videoView.bindVideoData(media, displayWidth, heightToWidth, 1)

            // The layout height is the width times aspectRatio, truncated: for example, 1080 px ×
            // 0.5625 gives 607. A zero or negative product becomes WRAP_CONTENT.
            var widthHeightRatio = (displayWidth * aspectRatio).toInt()
            if (widthHeightRatio <= 0) {
                widthHeightRatio = FrameLayout.LayoutParams.WRAP_CONTENT
            }
            videoView.layoutParams = FrameLayout.LayoutParams(
                displayWidth,
                widthHeightRatio
            ).apply { gravity = Gravity.CENTER_VERTICAL }

            // Controls are hidden and then disabled, so the view shows no built-in player
            // controller.
            videoView.hideController()
            videoView.setUseController(false)
            analyticsListener?.let { listener ->
                val impressionId = mediaValue.tracking?.let { TrackingParams(it).impressionId }
                // media info is only reported once the widget has an impression id
                impressionTracker.getWidgetImpressionId()?.let { widgetImpressionId ->
                    listener.setMediaInfo(
                        videoSource.id,
                        widgetImpressionId.impressionId,
                        impressionId,
                        group.limit
                    )
                }
            }
        } else {
            releaseVideo()
            return
        }
    }
}
