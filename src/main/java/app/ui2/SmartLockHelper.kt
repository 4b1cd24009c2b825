/*
 * Reads and saves sign-in credentials through the Google Play services Credentials API. The
 * GoogleApiHelper client must already be connected, or the call does nothing. Results arrive in
 * callbacks. A retrieved credential goes to the CredentialCallback. A status that needs user
 * action starts a resolution, whose result reaches the activity under the given request code. A
 * failed read may fall back to login hints. Saving reports to LoginTracker whether the resolution
 * prompt was shown or failed to launch.
 */
package app.ui2

import android.app.Activity
import android.content.IntentSender
import app.analytics2.LoginTracker
import app.log.Logger2
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.shopsy.init.FlipkartApplication
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.common.api.CommonStatusCodes

object SmartLockHelper {
    @JvmStatic
    fun requestCredentials(googleApiHelper: app.auth.GoogleApiHelper?, activity: Activity,
                           smartLockRequestCode: Int,
                           smartLockRequestCallback: CredentialCallback, isSignIn: Boolean) {
        // This one flag both allows password credentials and shows a cancel button in the picker.
        val hasResolution = true
        if (googleApiHelper != null && googleApiHelper.googleApiClient.isConnected) {
            val request = CredentialRequest.Builder()
                    .setPasswordLoginSupported(hasResolution)
                    .setCredentialPickerConfig(CredentialPickerConfig.Builder().setShowCancelButton(hasResolution).build())
                    .build()
            Auth.CredentialsApi.disableAutoSignIn(googleApiHelper.googleApiClient)
            Auth.CredentialsApi.request(googleApiHelper.googleApiClient, request).setResultCallback { credentialRequestResult ->
                if (credentialRequestResult.status.isSuccess) {
                    // A successful result is expected to carry a credential. Its password may be
                    // null, which the callback accepts.
                    val credential = credentialRequestResult.credential!!
                    val id = credential.id
                    val password = credential.password
                    smartLockRequestCallback.onCredentialReceived(id, password)
                } else if (credentialRequestResult.status.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                    if (credentialRequestResult.status.hasResolution()) {
                        try {
                            // If the launch throws, the error is only logged and the callback is
                            // never called.
                            credentialRequestResult.status.startResolutionForResult(activity, smartLockRequestCode)
                        } catch (e: IntentSender.SendIntentException) {
                            Logger2.printStackTrace(e)
                        }
                    }
                } else if (FlipkartApplication.getConfigManager().isEnableLoginHints) {
                    // Any other failure falls back to login hints, but only when the config flag
                    // enables them.
                    googleApiHelper.fetchLoginHints(activity, isSignIn)
                }
            }
        }
    }

    @JvmStatic
    fun saveCredentials(googleApiHelper: app.auth.GoogleApiHelper?, id: String, password: String?,
                        activity: Activity, smartLockRequestCode: Int,
                        isSignIn: Boolean, action: RenderableAction?) {
        // A null password leaves nothing to save, so the whole call is skipped.
        if (googleApiHelper != null && googleApiHelper.googleApiClient.isConnected && password != null) {
            val credential_info = Credential.Builder(id).setPassword(password).build()
            Auth.CredentialsApi.save(googleApiHelper.googleApiClient, credential_info).setResultCallback { status ->
                if (!status.status.isSuccess) {
                    if (status.status.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                        if (status.hasResolution()) {
                            try {
                                status.status.startResolutionForResult(activity, smartLockRequestCode)
                                // Smartlock_Shown is tracked only after the resolution launched
                                // without throwing.
                                LoginTracker.sendLoginAction("Smartlock", "Login",
                                        isSignIn, action, "Smartlock_Shown")
                            } catch (e: IntentSender.SendIntentException) {
                                LoginTracker.sendLoginAction("Smartlock", "Login",
                                        isSignIn, action, "Smartlock_Failed:SendIntentException")
                                Logger2.printStackTrace(e)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Implemented by the caller to receive the id and password of a retrieved credential.
     */
    interface CredentialCallback {
        fun onCredentialReceived(id: String, password: String?)
    }
}
