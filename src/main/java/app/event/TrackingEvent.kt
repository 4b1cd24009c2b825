/*
 * Extends a native data event with a mutable tracking map and header.
 */
package app.event

import com.facebook.react.bridge.WritableNativeMap

class TrackingEvent(
    var trackingMap: WritableNativeMap?,
    type: String,
    data: WritableNativeMap,
    var header: WritableNativeMap?
) : NativeDataEvent(type, data)
