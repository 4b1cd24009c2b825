package app.auth;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.fragment.app.FragmentActivity;

import app.log.Logger2;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.auth.api.Auth;

/**
 * A helper class which can be instantiated anywhere in the application and uses this class to get an
 * instance of {@link GoogleApiClient} thus interacting with {@link GoogleApiClient}.
 * <p>
 * This class implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
 * internally and you need not worry about them.
 */
public class GoogleApiHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Built and connected in the constructor. onStart and onStop reconnect and disconnect this
     * same instance.
     */
    private final GoogleApiClient apiClient;
    // Provide the Callback for the API Failure Case
    private ApiFailureCallback failureCallback = null;

    /**
     * Callback that the fragment using this implements to know the enable status of location.
     */
    public interface LocationSettingsCallback {
        void locationEnableStatusCallback(boolean status);
    }

    /**
     * Constructor to instantiate {@link GoogleApiClient} instance with the required APIs.
     *
     * @param fr   Reference to the activity using this helper class.
     * @param apis List of apis which you need to instantiate GoogleApiClient with.
     */
    public GoogleApiHelper(FragmentActivity fr, Api<? extends Api.ApiOptions.NotRequiredOptions>... apis) {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(fr).addOnConnectionFailedListener(this);
        // A null varargs array is skipped, giving a client with no added APIs.
        if (apis != null) {
            for (Api<? extends Api.ApiOptions.NotRequiredOptions> api : apis) {
                builder = builder.addApi(api);
            }
        }

        apiClient = builder.addConnectionCallbacks(this).build();

        // A subclass that also implements ApiFailureCallback becomes its own failure callback.
        // setCallbacks can replace it later.
        if (this instanceof ApiFailureCallback) {
            this.failureCallback = (ApiFailureCallback) this;
        }

        // Connects at once, so a connection failure can arrive before the caller has called
        // setCallbacks, and would then notify nobody.
        apiClient.connect();
    }

    /**
     * Does nothing when no failure callback is set.
     */
    private void notifyFailure() {
        if (failureCallback != null) {
            failureCallback.googleApiFailureCallback();
        }
    }

    private LocationRequest createLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();
        // Asks for an update every 60,000 ms, but accepts updates as often as every 30,000 ms.
        locationRequest.setInterval(1 * DateUtils.MINUTE_IN_MILLIS);
        locationRequest.setFastestInterval(DateUtils.MINUTE_IN_MILLIS / 2);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        return locationRequest;
    }

    /**
     * Checks whether the device location settings satisfy the location request. If they can be
     * resolved, the user is shown a dialog to change them; otherwise the callback is told the result.
     */
    public void checkLocationSettings(final Activity activity, final LocationSettingsCallback callback) {
        LocationRequest locationRequest = createLocationRequest();

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        LocationSettingsRequest locationSettingsRequest = builder.build();

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(apiClient, locationSettingsRequest);

        // The result arrives asynchronously, so the activity may already be finishing when it is
        // handled.
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                // Status codes other than the three handled cases leave the callback uncalled.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location
                        // requests here.
                        Logger2.debug("GoogleApiHelper", "All location settings are satisfied.");
                        callback.locationEnableStatusCallback(true);
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        Logger2.debug("GoogleApiHelper", "Location settings are not satisfied. User prompted" + " " + "with dialog to upgrade location settings ");

                        // The callback is not invoked on this path, including when the activity is
                        // finishing or the intent cannot be sent.
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            if (!activity.isFinishing()) {
                                status.startResolutionForResult(activity, 21);
                            }
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                            Logger2.debug("GoogleApiHelper", "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Logger2.debug("GoogleApiHelper", "Location settings are inadequate, and cannot be fixed here. Dialog " +
                                "not created.");
                        callback.locationEnableStatusCallback(false);
                        break;
                }
            }
        });
    }

    /**
     * Need to use the Activity as we need to show a dialog to the user.
     *
     * @param activity                The activity using this helper util.
     * @param shouldResolveWithGoogle Need to set this to true or false depending on
     *                                the fact if you need to get the account hints only for Google or even for others.
     */
    public void fetchLoginHints(final Activity activity, boolean shouldResolveWithGoogle) {

        // The cancel button is always shown. The prompt value depends on the Google-only flag.
        CredentialPickerConfig config =
                new CredentialPickerConfig.Builder()
                        .setShowCancelButton(true)
                        .setPrompt(shouldResolveWithGoogle ? 2 : 3)
                        .build();

        HintRequest hintRequest;
        // Only the Google variant requests an ID token and restricts account types.
        if (shouldResolveWithGoogle) {
            hintRequest = new HintRequest.Builder()
                    .setHintPickerConfig(config)
                    .setEmailAddressIdentifierSupported(true)
                    .setIdTokenRequested(true)
                    .setAccountTypes("https://accounts.google.com")
                    .build();
        } else {
            hintRequest = new HintRequest.Builder()
                    .setHintPickerConfig(config)
                    .setEmailAddressIdentifierSupported(true)
                    .build();
        }

        PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(apiClient, hintRequest);
        try {
            // Any exception from launching, including a NullPointerException from a null intent,
            // is logged and reported through notifyFailure.
            activity.startIntentSenderForResult(
                    intent.getIntentSender(), 1000, null, 0, 0, 0);
        } catch (Exception e) {
            Logger2.printStackTrace(e);
            notifyFailure();
        }
    }

    /**
     * Get the GoogleApiClient instance created by this class.
     */
    public GoogleApiClient getGoogleApiClient() {
        return apiClient;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only the error code is logged before notifying. No resolution is attempted.
        Logger2.debug("GoogleApiHelper", "Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
        notifyFailure();
    }

    @Override
    public void onConnected(Bundle bundle) {
        //nothing to do here
    }

    @Override
    public void onConnectionSuspended(int i) {
        //nothing to do here
    }

    /**
     * Call this onStart lifecycle to make sure the connection is open.
     */
    public void onStart() {
        // The constructor already calls connect(), so the first onStart may find the client
        // connected or still connecting.
        if (apiClient != null) {
            apiClient.connect();
        }
    }

    /**
     * Call this onStop lifecycle to close the connection if it is open.
     */
    public void onStop() {
        // Disconnects only when connected. A client that is still connecting is left as is.
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }
    }

    /**
     * @param ffapiFailureCallback the stub listener that has been implemented in the code.
     */
    public void setCallbacks(ApiFailureCallback ffapiFailureCallback) {
        // Replaces any callback set in the constructor. Passing null turns failure notification
        // off.
        this.failureCallback = ffapiFailureCallback;
    }
}
