/*
 * Turns a list of event specs into the event-type constant maps that React Native reads when it
 * registers a native view's events. Sending an event is left to subclasses.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.core

import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.common.MapBuilder

abstract class EventDispatcher(events: List<EventSpec>) {
    private val bubblingEventsMap = HashMap<String, Any>()
    private val directEventsMap = HashMap<String, Any>()

    init {
        events.forEach {
            addEvent(it.getJSName(), it.getNativeName(), it.getEventType())
        }
    }

    private fun addEvent(jsName: String, nativeName: String, eventType: String) {
        // Only the exact strings "bubbling" and "direct" are accepted, and a spec with any other
        // type is dropped silently. For example, jsName onTap with native name tap and type
        // bubbling stores tap to {phasedRegistrationNames: {bubbled: onTap}}.
        if (eventType == "bubbling") {
            val event: Map<String, Any> = MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", jsName))
            bubblingEventsMap[nativeName] = event
        } else if (eventType == "direct"){
            val event: Map<String, Any> = MapBuilder.of("registrationName", jsName)
            directEventsMap[nativeName] = event
        }
    }

    fun getEventTypeConstants(eventType: String) : Map<String, Any>? {
        // Returns the internal map itself, which is empty if no event of that type was registered.
        // Any other type string gives null.
        return when(eventType) {
            "bubbling" -> bubblingEventsMap
            "direct" -> directEventsMap
            else -> null
        }
    }

    abstract fun sendEventToJS(reactContext: ReactContext, viewId: Int, eventSpec: EventSpec, eventData: WritableMap)

    interface EventSpec {
        fun getJSName(): String;
        fun getNativeName(): String;
        fun getEventType(): String;
    }
}
