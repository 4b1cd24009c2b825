package com.flipkart.shopsy.reactnative.nativeuimodules.camera

import android.view.View
import androidx.lifecycle.Observer
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.flipkart.shopsy.reactnative.nativeuimodules.core.EventDispatcher

/**
 * CameraEventDispatcher class passes events from native to JS
 * It allows views to register and unregister themselves from getting further events from the controller.
 */

class CameraEventDispatcher(private val context: ReactContext) :
    EventDispatcher(listOf(CameraEvent.STATE_CHANGE)) {

    private val STATE_KEY = "cameraState"
    private val PARAM = "params"
    /**
     * This is a set, so registering a view twice keeps one entry, and a single unRegisterView
     * removes it.
     */
    private val viewSet = HashSet<View>()

    /**
     * Observer which observes the viewModel states and then sends events to the JS
     * based on which state was received
     */
    var cameraStateObserver = Observer<CameraState> { state ->
        state?.let { onStateChanged(it) }
    }

    /**
     * This method takes the state and then sends it to the registered views.
     * The name of the state is set with STATE_KEY key value pair
     * Params for the state are set with PARAM key value pair.
     */

    fun onStateChanged(cameraState: CameraState) {
        // Every registered view receives the same state, addressed by its own view id.
        viewSet.forEach {
            // A new map is built for each view, and param is re-read each time, because a native
            // map sent over the bridge cannot be sent again.
            val map = WritableNativeMap().apply {
                // The subclass's simple name is the state string, e.g. "PictureTaken" or "Ready".
                // Renaming a CameraState subclass changes what JS receives.
                putString(STATE_KEY, cameraState.javaClass.simpleName)
                val param = cameraState.param
                // States without params put null under "params".
                putMap(PARAM, param)
            }
            sendEventToJS(context, it.id, CameraEvent.STATE_CHANGE, map)
        }
    }

    /**
     * Registers a view with the eventDispatcher
     */
    fun registerView(view: View) {
        viewSet.add(view)
    }

    override fun sendEventToJS(
        context: ReactContext,
        viewId: Int,
        event: EventSpec,
        payload: WritableMap
    ) {
        context.getJSModule(RCTEventEmitter::class.java).receiveEvent(
            viewId,
            event.getNativeName(),
            payload
        )
    }

    /**
     * UnRegisters a view from the eventDispatcher
     */
    fun unRegisterView(view: View) {
        viewSet.remove(view)
    }

    enum class CameraEvent : EventDispatcher.EventSpec {
        /**
         * This is a direct event, delivered to the view by its id. It is sent natively as
         * "stateChanged" and reaches JS as onStateChanged.
         */
        STATE_CHANGE {
            override fun getEventType(): String = "direct"
            override fun getNativeName(): String = "stateChanged"
            override fun getJSName(): String = "onStateChanged"
        }
    }

}
