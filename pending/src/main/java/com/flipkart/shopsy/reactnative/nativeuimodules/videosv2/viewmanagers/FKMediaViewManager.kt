/*
 * Exposes MediaVideoView to React Native as a native view, and the concrete subclasses supply only
 * the view name. Each new view gets the shared player provider, a lifecycle owner taken from the
 * current fragment when the host activity allows it, and a forwarder that relays player events to
 * JS through a VideoPlayerListener. React props map onto the view's play, mute, volume, seek,
 * progress-delay and data calls. Imperative commands go to the base class first and then to the
 * one VideoCommandHandler held by each manager.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.videosv2.viewmanagers

import analytics.CustomEventLogger
import analytics.EventTracker

import bridgeutils.ReadableMapUtils

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp
import com.flipkart.chitrahar.viewHolder.MediaVideoView
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity
import com.flipkart.shopsy.galdedor.fragments.ScrollObservingFragment

import mediaplayer.MediaPlayerProvider

import videodata.VideoData

import videoplayer.VideoCommandHandler
import videoplayer.VideoPlayerListener

abstract class FKMediaViewManager : ViewGroupManager<MediaVideoView>() {
    /**
     * Set in createViewInstance to that view's listener and replaced on each new view; the
     * listeners prop reads it.
     */
    private var videoPlayerListener: VideoPlayerListener? = null
    /**
     * One handler per manager instance, shared by all of its views, so its scroll listener is
     * reset each time a view is created.
     */
    val handler = VideoCommandHandler<MediaVideoView>()
    private val commandHandler: VideoCommandHandler<MediaVideoView>
        get() = handler

    companion object {
        const val MIN_PLAY_PROGRESS_DELAY_MS = 16
    }

    fun log(log: String) {
        // Logging is a no-op.
    }

    override fun getCommandsMap(): MutableMap<String, Int> = commandHandler.getCommandsMap()

    private fun getScrollStateObserverFromFragment(reactContext: ThemedReactContext): ScrollObservingFragment? {
        // Null safe checks
        val activity = reactContext.currentActivity as? HomeFragmentHolderActivity ?: return null
        // Returns null when the activity is not a HomeFragmentHolderActivity or its current
        // fragment does not observe scroll.
        val fragment = activity.currentFragment as? ScrollObservingFragment
        return fragment
    }

    override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any> {
        val builder: MapBuilder.Builder<String, Any> =
            MapBuilder.builder<String, Any>()
        for (event in VideoPlayerListener.getEvents()) {
            // Each event name registers under itself, so JS receives it through the prop of the
            // same name.
            builder.put(event, MapBuilder.of("registrationName", event))
        }

        return builder.build()
    }

    override fun createViewInstance(reactContext: ThemedReactContext): MediaVideoView {
        val context = reactContext
        val mediaVideoView = MediaVideoView(context, MediaPlayerProvider.getInstance())
        // Replaces the shared handler's scroll listener, possibly with null, for every view
        // created.
        commandHandler.setListener(getScrollStateObserverFromFragment(reactContext))
        // Any activity other than a HomeFragmentHolderActivity yields no fragment here.
        val fragment = (reactContext.currentActivity as? HomeFragmentHolderActivity)?.currentFragment
        // The owner is null when no fragment is found.
        mediaVideoView.setLifecycleOwner(fragment?.viewLifecycleOwner)
        var videoPlayerListener = VideoPlayerListener(reactContext)
        // The forwarder hands each player event and its surface id to this listener for delivery
        // to JS.
        mediaVideoView.setPlayerEventEmitter(
            PlayerEventForwarder(
                videoPlayerListener
            )
        )
        this.videoPlayerListener = videoPlayerListener
        return mediaVideoView
    }

    @ReactProp(name = "listeners")
    fun setEnabledListeners(videoView: MediaVideoView, enabledListeners: ReadableMap?) {
        videoPlayerListener?.setEnabledListeners(enabledListeners)
    }

    @ReactProp(name = "mute")
    fun setMuteState(videoView: MediaVideoView, mute: Boolean) {
        log("setMuteState mute=$mute")
        if (mute) {
            videoView.mute()
        }else {
            videoView.unMute()
        }

    }

    @ReactProp(name = "volume")
    fun setMuteState(videoView: MediaVideoView, volume: Float) {
        log("setMuteState volume=$volume")
        videoView.volume = volume
    }

    @ReactProp(name = "playProgressDelayInMs")
    fun setPlayProgressDelay(videoView: MediaVideoView, delayInMs: Int) {
        log("setPlayProgressDelay $delayInMs")
        // Delays under 16 ms are dropped and the previous delay stays; for example, 10 is ignored
        // while 16 is applied.
        if (delayInMs < MIN_PLAY_PROGRESS_DELAY_MS) return
        videoView.playProgressDelay = delayInMs
    }

    @ReactProp(name = "play")
    fun setVideoPlayState(videoView: MediaVideoView, play: Boolean) {
        log("setVideoPlayState play=$play")
        if (play) videoView.play()
        else {
            videoView.pause()
        }
    }

    @ReactProp(name = "data")
    fun setVideoData(videoView: MediaVideoView, videoDataReadableMap: ReadableMap?) {
        val map = videoDataReadableMap?.toHashMap()
        log("setVideoData ${map?.entries?.joinToString(transform = EntryFormatter.ENTRY_FORMATTER)}")
        // A null map leaves the view's current data untouched.
        videoDataReadableMap?.let {
            videoView.setData(VideoData(videoDataReadableMap))
            // Data is applied first, and the analytics event is logged only when the map's
            // enableAnalytics flag reads true.
            if(ReadableMapUtils.getBooleanOrDefault(it,"enableAnalytics")){
                CustomEventLogger.logCustomEvent(
                    EventTracker.getInstance(),
                    "VIDEO_PLAYER_UPGRADE",
                    "YOUBORA_ENABLED"
                )
            }
        }
    }

    @ReactProp(name = "seekTo")
    fun seekTo(videoView: MediaVideoView, seekToMs: Double) {
        log("seekTo seekToMs=$seekToMs")
        // toLong truncates toward zero, so 1500.9 ms seeks to 1500 ms.
        videoView.seekTo(seekToMs.toLong())
    }

    override fun receiveCommand(root: MediaVideoView, commandId: Int, args: ReadableArray?) {
        // The base manager handles the command first, then the shared handler dispatches it by
        // numeric id.
        super.receiveCommand(root, commandId, args)
        commandHandler.handleCommand(root, commandId, args)
    }

    override fun receiveCommand(root: MediaVideoView, commandId: String, args: ReadableArray?) {
        // Same order for string command ids.
        super.receiveCommand(root, commandId, args)
        commandHandler.handleCommand(root, commandId, args)
    }

}
