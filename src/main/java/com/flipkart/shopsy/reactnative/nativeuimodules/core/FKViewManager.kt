/*
 * Base React Native view manager that joins a view type to a command handler and an event
 * dispatcher, both supplied by the subclass. Command export and both receiveCommand overloads go
 * through the handler. Event constants come from the dispatcher. Outgoing events carry the view's
 * own ID and the context passed to the constructor.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.core

import android.view.View
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.flipkart.shopsy.reactnative.nativeuimodules.core.EventDispatcher.EventSpec

abstract class FKViewManager<V : View, T : CommandHandler, E : EventDispatcher>(val context: ReactContext) :
    SimpleViewManager<V>() {

    abstract override fun getName(): String
    abstract override fun createViewInstance(reactContext: ThemedReactContext): V
    abstract fun getCommandHandler(): T
    abstract fun getEventDispatcher(): E

    override fun getCommandsMap(): Map<String, Int?>? {
        // Exported to JS as a map of command name to numeric ID, which matches the integer
        // overload of receiveCommand below.
        return getCommandHandler().getCommandsIDMap()
    }

    override fun getExportedCustomBubblingEventTypeConstants(): Map<String, Any>? {
        return getEventDispatcher().getEventTypeConstants("bubbling")
            ?: super.getExportedCustomBubblingEventTypeConstants()
    }

    override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any>? {
        return getEventDispatcher().getEventTypeConstants("direct")
            ?: super.getExportedCustomDirectEventTypeConstants()
    }

    override fun receiveCommand(root: V, commandName: String, array: ReadableArray?) {
        getCommandHandler().receiveCommand(root, commandName, array)
    }

    override fun receiveCommand(root: V, commandId: Int, array: ReadableArray?) {
        getCommandHandler().receiveCommand(root, commandId, array)
    }

    fun sendEventToJS(view: IdentifiableView, eventName: EventSpec, nativeMap: WritableNativeMap) {
        // The target is identified by the view's getID value. The context passed along is the
        // manager's constructor context, not one taken from the view.
        getEventDispatcher().sendEventToJS(context, view.getID(), eventName, nativeMap)
    }
}
