/*
 * Bridges a native scratch-card view into React Native by creating each view, copying JS props
 * onto it and turning the view's listener callbacks into bubbling JS events. createViewInstance
 * stores the themed context and registers the manager as the view's listener. The four callbacks
 * later use that stored context to send events addressed by the view's id. The event names in the
 * exported constants map must match the names passed to emitEvent, or JS handlers never fire.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.scratchimageview

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.uimanager.events.RCTEventEmitter

class FkScratchImageViewManager : SimpleViewManager<FkScratchImageView>(), FkScratchImageView.ScratchListener {
    /**
     * One field serves every view, so it holds the context from the latest createViewInstance
     * call. Reading it before any view is created throws, because it is lateinit.
     */
    private lateinit var context: ThemedReactContext

    override fun createViewInstance(context: ThemedReactContext): FkScratchImageView {
        this.context = context
        val scratchImageView = FkScratchImageView(context)
        // Registering the manager as listener routes the view's load, scratch and reveal callbacks
        // to the emit methods below.
        scratchImageView.revealListener = this
        return scratchImageView
    }

    override fun onDropViewInstance(view: FkScratchImageView) {
        // Releases the view's own resources before the base class handles the drop.
        view.dispose()
        super.onDropViewInstance(view)
    }

    override fun getName(): String {
        return REACT_CLASS
    }

    @ReactProp(name = "imagePattern")
    fun setImagePattern(view: FkScratchImageView?, imagePattern: ReadableMap?) {
        // Only the dynamicImageUrl key is read. When the map is null or the URL is null, the view
        // keeps its current image URL.
        val dynamicImageUrl: String? = imagePattern?.getString("dynamicImageUrl")
        dynamicImageUrl?.let { view?.scratchImageUrl = it }
    }

    @ReactProp(name = "placeholderColor")
    fun setPlaceholderColor(view: FkScratchImageView?, color: String) {
        view?.placeholderColor = color
    }

    @ReactProp(name = "strokeWidth")
    fun setStrokeWidth(view: FkScratchImageView?, strokeWidth: Float) {
        view?.strokeWidth = strokeWidth
    }

    @ReactProp(name = "revealPercent")
    fun setRevealPercentForFullReveal(view: FkScratchImageView?, revealPercent: Float) {
        // The JS prop revealPercent sets the threshold for a full reveal, not the amount currently
        // revealed.
        view?.revealPercentForFullReveal = revealPercent
    }

    @ReactProp(name = "cardCornerRadius")
    fun setCardCornerRadius(view: FkScratchImageView?, cornerRadius: Int) {
        view?.cardCornerRadius = cornerRadius
    }

    @ReactProp(name = "revealOnTap")
    fun setRevealOnTap(view: FkScratchImageView?, revealOnTap: Boolean) {
        // The JS prop revealOnTap is stored as canRevealByTouchUp.
        view?.canRevealByTouchUp = revealOnTap
    }

    /**
     * Uses the view id as the event target so React Native can deliver the event to the matching
     * JS component.
     */
    private fun emitEvent(context: ReactContext, viewId: Int, eventName: String, map:WritableMap) {
        context.getJSModule(RCTEventEmitter::class.java)
            .receiveEvent(viewId, eventName, map)
    }

    /**
     * Maps each native event name to a bubbled JS prop name, so ON_REVEALED reaches a component's
     * onRevealed handler.
     */
    override fun getExportedCustomBubblingEventTypeConstants(): MutableMap<String, Any> {
        return MapBuilder.builder<String, Any>()
            .put(
                ON_IMAGE_LOADED, MapBuilder.of(
                    "phasedRegistrationNames",
                    MapBuilder.of("bubbled", "onImageLoaded")
                )
            )
            .put(
                ON_SCRATCH_STARTED, MapBuilder.of(
                    "phasedRegistrationNames",
                    MapBuilder.of("bubbled", "onScratchStarted")
                )
            )
            .put(
                ON_REVEAL_PERCENT_CHANGED, MapBuilder.of(
                    "phasedRegistrationNames",
                    MapBuilder.of("bubbled", "onRevealPercentChanged")
                )
            )
            .put(
                ON_REVEALED, MapBuilder.of(
                    "phasedRegistrationNames",
                    MapBuilder.of("bubbled", "onRevealed")
                )
            )
            .build()
    }

    override fun onImageLoaded(scratchImageView: FkScratchImageView) {
        emitEvent(context, scratchImageView.id, ON_IMAGE_LOADED, Arguments.createMap())
    }

    override fun onScratchStarted(scratchImageView: FkScratchImageView) {
        emitEvent(context, scratchImageView.id, ON_SCRATCH_STARTED, Arguments.createMap())
    }

    /**
     * The percent travels in the payload under the key revealPercent, so JS reads it from the
     * event's nativeEvent.
     */
    override fun onRevealPercentChanged(scratchImageView: FkScratchImageView, percent: Double) {
        val map: WritableMap = Arguments.createMap()
        map.putDouble("revealPercent", percent) // Add revealPercent to the map
        emitEvent(context, scratchImageView.id, ON_REVEAL_PERCENT_CHANGED, map)
    }

    override fun onRevealed(scratchImageView: FkScratchImageView) {
        emitEvent(context, scratchImageView.id, ON_REVEALED, Arguments.createMap())
    }

    /**
     * Ensure your event names similar to react native
     */
    companion object {
        /**
         * getName returns this string, and JS must use the same name to look up the native
         * component.
         */
        const val REACT_CLASS = "FkScratchImageView"
        const val ON_IMAGE_LOADED = "ON_IMAGE_LOADED"
        const val ON_SCRATCH_STARTED = "ON_SCRATCH_STARTED"
        const val ON_REVEAL_PERCENT_CHANGED = "ON_REVEAL_PERCENT_CHANGED"
        const val ON_REVEALED = "ON_REVEALED"
    }
}
