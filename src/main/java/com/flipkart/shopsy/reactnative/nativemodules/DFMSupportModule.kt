package com.flipkart.shopsy.reactnative.nativemodules

import android.content.Context
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule
import com.flipkart.shopsy.dynamicmodule.DynamicModuleManager

/**
 * Exposes dynamic feature module checks and installs to JS under the name DFMSupportModule.
 */
class DFMSupportModule (reactContext: ReactApplicationContext?, context: Context?)
    : BaseNativeModule(reactContext, context, MODULE_NAME) {

    /**
     * @param moduleName name of the dynamic module
     * @return if the respective Dynamic Module is installed or not
     */
    @ReactMethod
    fun isInstalled(moduleName: String, promiseRef: Promise) {
        val result = DynamicModuleManager.getInstance().isInstalled(moduleName)
        // Resolves a boolean for the named module.
        promiseRef.resolve(result)
    }

    /**
     * @param moduleName name of the dynamic module
     * starts the installation of the requested dynamic module
     */
    @ReactMethod
    fun requestInstallModule(moduleName: String, promiseRef: Promise) {
        // The promise resolves true as soon as the install is started, not when it finishes; JS
        // has to call isInstalled to learn the outcome.
        DynamicModuleManager.getInstance().startInstall(moduleName, activity)
        promiseRef.resolve(true)
    }

    companion object {
        private const val MODULE_NAME = "DFMSupportModule"
    }

}
