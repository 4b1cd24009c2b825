/*
 * Defines the camera states sent to JS, where CameraEventDispatcher sends each state's class
 * simple name together with its param map. States without data are objects, and states with data
 * are data classes. Each param returns null when the state has no data or its value is null.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.camera

import android.net.Uri
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import java.io.File

sealed class CameraState {
    /**
     * Each read builds a new map, and null means the event carries no parameters.
     */
    abstract val param: WritableMap?
    object InitialisingCamera : CameraState() {
        override val param: WritableMap?
            get() = null
    }

    object Ready : CameraState() {
        override val param: WritableMap?
            get() = null
    }

    data class Recording(val millisUntilFinished: Long?) : CameraState() {
        override val param: WritableMap?
            get() {
                // The value is sent as a string, so 1500L arrives as "1500".
                return millisUntilFinished?.let {
                    WritableNativeMap().apply { putString("millisUntilFinished", it.toString()) }
                }
            }
    }

    data class CameraError(val errorMessage: String?) : CameraState() {
        override val param: WritableMap?
            get() = errorMessage?.let {
                WritableNativeMap().apply { putString("errorMessage", errorMessage) }
            }
    }

    data class RecordingComplete(val file: File?) : CameraState() {
        override val param: WritableMap?
            get() = file?.let {
                WritableNativeMap().apply {
                    putString("filepath", Uri.fromFile(file).toString())
                }
            }
    }

    /**
     * This uses the same filepath key as RecordingComplete, so JS can tell the two apart only by
     * state name.
     */
    data class PictureTaken(val file: File?) : CameraState() {
        override val param: WritableMap?
            get() = file?.let {
                WritableNativeMap().apply {
                    putString("filepath", Uri.fromFile(file).toString())
                }
            }
    }
}
