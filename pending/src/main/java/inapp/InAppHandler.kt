package inapp

import model.InAppAction
import model.InAppPayload
import model.InAppV2Meta
import sdk.SdkInstance

import android.app.Activity
import android.content.Context
import android.os.Bundle

import org.json.JSONException

/**
 * This interface is responsible to handle InApp Functionality.
 */
internal interface InAppHandler {

    /**
     * This method builds and returns the InAppPayload from InAppV2Meta
     * @param meta InAppV2Meta
     * @return InAppPayload
     */
    @Throws(JSONException::class)
    fun buildPayload(meta: InAppV2Meta): InAppPayload

    /**
     * This API is called when a campaign action is performed.
     * @param context    Application context
     * @param sdkInstance   SdkInstance
     * @param action     Performed InAppAction.
     */
    fun handleInAppAction(context: Context, sdkInstance: SdkInstance, action: InAppAction)

    /**
     * This API is called when an activity is resumed
     * @param activity  resumed activity
     */
    fun onActivityResumed(activity: Activity)

    /**
     * This API is called when an activity is paused
     * @param activity   paused activity
     */
    fun onActivityPaused(activity: Activity)

    /**
     * Initialise In-App Module
     * @param context    Application context
     */
    fun initialiseModule(context: Context)

    /**
     * API called on app open
     * @param context    Application context
     * @param sdkInstance SdkInstance
     */
    fun onAppOpen(context: Context, sdkInstance: SdkInstance)

    /**
     * API called on onLogout API call
     * @param context     Application context
     * @param sdkInstance SdkInstance
     */
    @Throws(JSONException::class)
    fun onLogout(context: Context, sdkInstance: SdkInstance)

    /**
     * API when Activity is started
     * @param activity started activity
     */
    fun onActivityStarted(activity: Activity)

    /**
     * API when Activity is stopped
     * @param activity stopped activity
     */
    fun onActivityStopped(activity: Activity)

    /**
     * This API is called when a push payload is received.
     * @param context     Application context
     * @param sdkInstance SdkInstance
     * @param payload     Payload received from push notification
     */
    fun onPushReceived(context: Context, sdkInstance: SdkInstance, payload: Bundle)

}
