/*
 * Helpers for camera-capture intents and for reporting their result to React Native.
 * addFrontCameraExtras puts a set of front-camera extras on an intent, then adds keys chosen by
 * Build.MANUFACTURER through the private helper. emitReactNativeImageRecievedEventInBackground
 * turns an activity result into a map and emits it through the given fragment from a background
 * coroutine.
 */
package com.flipkart.shopsy.reactnative.nativemodules

import android.app.Activity
import android.content.Intent
import android.os.Build
import com.facebook.react.bridge.WritableNativeMap
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IntentUtils {
    companion object{
        private fun addManufacturerCameraExtras(intent: Intent, manufacturer: String){
            // Exact, case-sensitive matches; any other manufacturer gets no extra keys.
            if(manufacturer.equals("samsung")){
                intent.putExtra("camerafacing" , "front")
                intent.putExtra("previous_mode", "front")
            }else if(manufacturer.equals("huawei")){
                intent.putExtra("default_camera", "1");
                intent.putExtra("default_mode", "com.huawei.camera2.mode.photo.PhotoMode");
            }
        }
        fun addFrontCameraExtras(intent: Intent){
            // Intent extras are keyed, so the later puts of CAMERA_FACING replace the earlier ones
            // and the intent carries 1.
            intent.putExtra("android.intent.extras.CAMERA_FACING", 0)
            intent.putExtra("android.intent.extras.CAMERA_FACING", 0)
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
            intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
            intent.putExtra("android.intent.extras.USE_FRONT_CAMERA", true)
            addManufacturerCameraExtras(intent, Build.MANUFACTURER)
        }

        /**
         * Builds the event on Dispatchers.Default. A cancelled result emits
         * "IntentModule/CancelledByUser" with an empty map. Any other result sends the returned
         * data URI, or TEMP_IMAGE_URI when no data URI came back.
         */
        fun emitReactNativeImageRecievedEventInBackground(fragment: GaldeDorFragment?, resultCode: Int, data: Intent?) {
            // A new scope on the Default dispatcher is made per call, so the job is not tied to
            // the fragment's lifecycle and the emit runs off the main thread.
            var context: CoroutineScope = CoroutineScope(Dispatchers.Default)
                var eventName = "imageTransferEvent"
                context.launch{
                    var map = WritableNativeMap()
                    if (resultCode != Activity.RESULT_CANCELED) {
                        if (data?.data != null) {
                            map.putString("Uri" , data?.data.toString())
                        } else {
                            map.putString("Uri" , IntentModule.TEMP_IMAGE_URI.toString())
                        }
                    } else {
                        eventName = "IntentModule/CancelledByUser"
                    }
                // A null fragment drops the event without any error.
                fragment?.emitReactEvent(eventName , map)
            }
        }

    }
}
