/*
 * Exposes screen orientation to React Native. getCurrentOrientation reads the current activity's
 * configuration through OrientationUtil and resolves the promise with one of the Modes strings.
 * lockTo maps a Modes string onto the activity's requested orientation. OrientationUtil holds the
 * mapping in both directions. The left and right landscape strings are accepted but never
 * returned. Both entry points need a current activity: without one the read rejects its promise
 * and the lock does nothing.
 */
package com.flipkart.shopsy.reactnative.nativemodules

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
import android.content.res.Configuration
import androidx.annotation.Keep
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule

class OrientationModule(reactContext: ReactApplicationContext?, context: Context?) : BaseNativeModule(reactContext, context, NAME) {

    /**
     * used to ask the native module the orientation of the screen currently
     *
     * @param promise promise to resolve of Orientation
     */
    fun getCurrentOrientation(promise: Promise) {
        // Read once into a local so that the null check and the later use see the same activity.
        val activity = currentActivity
        if (activity == null) {
            promise.reject(NAME, "activity is null")
            return
        }

        // Resolves with PORTRAIT, LANDSCAPE or UNDEFINED only. A reverse-landscape screen still
        // reports LANDSCAPE, because the configuration only tells the two axes apart.
        promise.resolve(OrientationUtil.getOrientation(activity))
    }

    /**
     * used to tell the native module to change the the orientation of the screen
     *
     * @param mode mode to which the orientation is to be changed
     */
    fun lockTo(mode: String) {
        // There is no promise here, so a missing activity is ignored without telling the caller.
        val activity = currentActivity ?: return

        OrientationUtil.changeOrientationTo(activity, mode)
    }

    object OrientationUtil {

        /**
         * Matching is exact and case-sensitive. For example "portrait", or any string outside the
         * four handled constants, falls into the empty else branch and leaves the requested
         * orientation unchanged.
         */
        fun changeOrientationTo(activity: Activity?, @Modes mode: String) {
            when (mode) {

                // LANDSCAPE_LEFT is equivalent to SCREEN_ORIENTATION_LANDSCAPE
                // This is `default landscape mode` mostly
                Modes.LANDSCAPE_LEFT_MODE, Modes.LANDSCAPE_MODE -> activity?.let { changeOrientationTo(it, SCREEN_ORIENTATION_LANDSCAPE) }

                // Example: lockTo("LANDSCAPE_RIGHT") sets SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
                // which is landscape turned 180 degrees from the LANDSCAPE_LEFT result.
                Modes.LANDSCAPE_RIGHT_MODE -> activity?.let { changeOrientationTo(it, SCREEN_ORIENTATION_REVERSE_LANDSCAPE) }

                Modes.PORTRAIT_MODE -> activity?.let { changeOrientationTo(it, SCREEN_ORIENTATION_PORTRAIT) }

                // Do nothing
                else -> {}
            }
        }

        fun getOrientation(activity: Activity?): String {
            // A null anywhere along the activity, resources and configuration chain gives
            // UNDEFINED instead of throwing.
            val orientation = activity?.resources?.configuration?.orientation ?: return Modes.UNDEFINED_MODE

            // Any configuration value other than portrait or landscape, such as
            // ORIENTATION_UNDEFINED, maps to UNDEFINED.
            return when (orientation) {
                Configuration.ORIENTATION_PORTRAIT -> Modes.PORTRAIT_MODE
                Configuration.ORIENTATION_LANDSCAPE -> Modes.LANDSCAPE_MODE
                else -> Modes.UNDEFINED_MODE
            }
        }

        /**
         * This overload is chosen by the Int argument. Setting requestedOrientation keeps the
         * activity in that orientation until it is set again.
         */
        fun changeOrientationTo(activity: Activity?, orientation: Int) {
            activity?.requestedOrientation = orientation
        }

        /**
         * Used as the annotation on changeOrientationTo's String mode parameter. The companion
         * constants are the exact strings exchanged with JavaScript.
         */
        @Retention(AnnotationRetention.RUNTIME)
        @Keep
        annotation class Modes {
            companion object {
                const val PORTRAIT_MODE = "PORTRAIT"
                const val LANDSCAPE_MODE = "LANDSCAPE"
                const val LANDSCAPE_LEFT_MODE = "LANDSCAPE_LEFT"
                const val LANDSCAPE_RIGHT_MODE = "LANDSCAPE_RIGHT"
                const val UNDEFINED_MODE = "UNDEFINED"
            }
        }
    }

    companion object {
        private const val NAME = "OrientationModule"
    }
}
