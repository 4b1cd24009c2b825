/*
 * Contract for a virtual try-on view: loading resources, face or item detection, capture and
 * camera-failure callbacks, switching between bitmap and live camera input, and a compare feature.
 * Callbacks come in set and remove pairs, so an implementation holds each listener until it is
 * removed or destroy is called.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.virtualtryon

import com.flipkart.shopsy.reactnative.nativeuimodules.virtualtryon.TryOnCallbacks.CameraFailureListener
import com.flipkart.shopsy.reactnative.nativeuimodules.virtualtryon.TryOnCallbacks.CaptureListener
import com.flipkart.shopsy.reactnative.nativeuimodules.virtualtryon.TryOnCallbacks.DetectionListener
import com.flipkart.shopsy.reactnative.nativeuimodules.virtualtryon.TryOnCallbacks.LoadResourceListener

interface SDKViewImpl {
    val currentMode: RUNNING_MODES

    /**
     * Exactly two modes, PHOTO and VIDEO, reported through currentMode.
     */
    enum class RUNNING_MODES {
        PHOTO, VIDEO
    }

    fun loadResources()
    fun registerLoadResourcesCallback(loadResourceListener: LoadResourceListener?)
    fun registerDetectionCallback(detectionListener: DetectionListener?)
    fun unRegisterLoadResourcesCallback()
    /**
     * Unlike the resource callback, removing a detection callback takes the listener to remove.
     */
    fun unRegisterDetectionCallback(detectionListener: DetectionListener?)
    fun parseArSummary(arsummary: String)
    fun setCameraFailedToStartCallback(callback: CameraFailureListener?)
    fun removeCameraFailedToStartCallback()
    /**
     * Takes the bitmap as a URI string, while setCameraMode switches back to the camera.
     */
    fun setBitmapMode(bitmapUri: String)
    fun setCameraMode()
    fun enableCompareFeature()
    fun disableCompareFeature()
    /**
     * The accepted range of amount is not fixed by this contract.
     */
    fun setRelativeCompareAmount(amount: Float)
    fun takePicture(captureListener: CaptureListener)
    fun destroy()
    fun initEngine()
}
