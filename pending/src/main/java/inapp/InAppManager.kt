package inapp

import model.InAppAction
import model.InAppPayload
import model.InAppV2Meta
import sdk.SdkInstance

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.moengage.inapp.internal.InAppHandlerImpl

import logging.Logger

import org.json.JSONException

/***
 * This manager forwards the Core's lifecycle calls to the InApp handler.
 * If the InApp handler could not be loaded, all the calls to this Manager will be a no-op.
 */
internal object InAppManager {

    /***
     * An Instance of InAppHandler Interface which will be responsible to handle InApp Functionality.
     * It stays null when the InApp module could not be loaded.
     */
    private var inAppHandler: InAppHandler? = null

    /**
     * This method returns true if the InApp handler is loaded and InApp is enabled
     * in the given instance's remote configuration.
     */
    private fun isInAppEnabled(sdkInstance: SdkInstance): Boolean {
        // Always false when the handler is null, whatever the remote configuration says.
        return inAppHandler?.let {
            sdkInstance.remoteConfig.moduleStatus.isInAppEnabled &&
                    sdkInstance.remoteConfig.isAppEnabled
        } ?: false
    }

    /**
     * This method attempts to load the InAppHandlerImpl class from the inapp module. On success the handler is initialised.
     * If loading fails the handler's initialisation is skipped.
     */
    private fun loadInAppHandler() {
        try {
            // Any exception leaves the handler null, which turns every forwarding call into a
            // no-op.
            inAppHandler = InAppHandlerImpl::class.java.newInstance() as InAppHandler
        } catch (e: Exception) {
            Logger.print { "Core_InAppManager loadInAppHandler() : InApp Module not present " }
        }
    }

    /**
     * Runs once, on first access to this object, so the handler is resolved a single time per
     * process.
     */
    init {
        loadInAppHandler()
    }

    @Throws(JSONException::class)
    fun createPayload(inAppV2Meta: InAppV2Meta): InAppPayload? {
        // Returns null when the InApp module is missing, so callers must handle a null payload.
        return inAppHandler?.buildPayload(inAppV2Meta)
    }

    /**
     * Initialises the InApp module if present
     * @param context    current context
     */
    fun initialiseModule(context: Context) {
        inAppHandler?.initialiseModule(context)
    }

    /**
     * Forwards the app open to the InApp module for the given sdk instance
     *
     * @param context    current context
     * @param sdkInstance SdkInstance for which appOpen is called
     */
    fun onAppOpen(context: Context, sdkInstance: SdkInstance) {
        inAppHandler?.onAppOpen(context, sdkInstance)
    }

    /**
     * This API is called on logout.
     * @param context     Application context
     * @param sdkInstance SdkInstance
     */
    @Throws(JSONException::class)
    fun onLogout(context: Context, sdkInstance: SdkInstance) {
        inAppHandler?.onLogout(context, sdkInstance)
    }

    /**
     * Forwards an activity start to the InApp module.
     * @param activity    current activity
     */
    fun onActivityStarted(activity: Activity) {
        inAppHandler?.onActivityStarted(activity)
    }

    /**
     * Forwards an activity pause to the InApp module.
     * @param activity  current activity
     */
    fun onActivityPaused(activity: Activity) {
        inAppHandler?.onActivityPaused(activity)
    }

    /**
     * Forwards an activity stop to the InApp module.
     * @param activity  current activity
     */
    fun onActivityStopped(activity: Activity) {
        inAppHandler?.onActivityStopped(activity)
    }

    /**
     * Forwards an activity resume to the InApp module.
     * @param activity  current activity
     */
    fun onActivityResumed(activity: Activity) {
        inAppHandler?.onActivityResumed(activity)
    }

    /**
     * This method is invoked when a push payload is received.
     *
     * @param pushPayload Incoming push payload
     * @param context     Application Context
     */
    fun onPushReceived(
        context: Context,
        pushPayload: Bundle,
        sdkInstance: SdkInstance
    ) {
        // Only push and in-app actions check the remote configuration; the lifecycle calls forward
        // whenever a handler is loaded.
        if (isInAppEnabled(sdkInstance)) {
            inAppHandler?.onPushReceived(context, sdkInstance, pushPayload)
        }
    }

    fun onInAppAction(context: Context, action: InAppAction, sdkInstance: SdkInstance) {
        if (isInAppEnabled(sdkInstance)) {
            inAppHandler?.handleInAppAction(context, sdkInstance, action)
        }
    }
}
