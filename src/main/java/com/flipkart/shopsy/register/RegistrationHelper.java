/*
 * Registers the device with the backend and stores the returned token as the register key in the
 * session manager. Both entry points do nothing when a key is already stored. Otherwise they build
 * a message with the native getMessage from the current time in seconds and the device id, build a
 * DeviceInfo request, and call the register API. doRegister waits for the reply on the calling
 * thread and retries on a 401. registerUser is asynchronous and applies session flags, locale,
 * tracking data and push registration in its callback.
 */
package com.flipkart.shopsy.register;

import app.cart.model.ApiEnvelope;

import com.flipkart.rome.datatypes.request.device.DeviceInfo;

import android.content.Context;
import android.text.TextUtils;

import app.analytics2.OmnitureTracker;
import app.log.Logger2;
import app.network3.ResultCallback2;
import app.network3.ResultFuture;
import app.serialization.provider.JsonUtils2;
import app.session.state.SessionData;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.analytics.EntryChannel;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.notification.PushNotificationUtils;
import com.flipkart.shopsy.utils.HashUtils;
import com.flipkart.shopsy.utils.LocaleHelper;
import com.flipkart.shopsy.utils.StringUtils;

import errors.WrappedFetchException;

import retrofit2.Response;

import error.ErrorInfo;

import java.net.HttpURLConnection;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

public class RegistrationHelper {

    /**
     * Receives the result of registerUser: the session data on success, or the error details on
     * failure.
     */
    public interface RegisterCallback {
      void onSuccess(SessionData result);

      void onError(ErrorInfo failure);
    }

    /**
     * The last message and timestamp sent; each doRegister or registerUser call overwrites them.
     */
    private static String registerMessage = "";
    private static long registerTimestamp = 0;
    /**
     * Counts the 401 replies handled across all calls in the process; nothing in this class resets
     * it.
     */
    private static int registerRetryCount = 0;
    /**
     * Receives a title and a message; handleRegisterError calls it only for a 409 reply.
     */
    public interface ErrorCallback {
        void onError(String title, String message);
    }

    /**
     * Native method whose result becomes the register message sent with the request.
     */
    public static native String getMessage(String timestamp, String deviceId);

    private RegistrationHelper() {
        // util class
    }

    /**
     * Also creates a new install id from the MD5 of the device id, an underscore and a random
     * UUID, and saves it, so each call replaces the stored install id.
     */
    private static DeviceInfo buildRegisterRequest(Context context, Long timestamp, String localIpAddress) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.timestamp = timestamp.intValue();
        deviceInfo.referral = AppPreferences.instance().getReferrerValue();
        deviceInfo.launchSource = AppPreferences.instance().getAppLaunchDetails().launchSource;
        deviceInfo.launchMedium = AppPreferences.instance().getAppLaunchDetails().launchMedium;
        deviceInfo.prip = localIpAddress;
        UUID uuid = UUID.randomUUID();
        deviceInfo.securityPatchInfo = device.DeviceInfo.getSecurityPatchInfo();
        deviceInfo.installId = HashUtils.md5(device.DeviceInfo.getDeviceId() + "_" + uuid.toString());
        AppPreferences.instance().edit().saveInstallId(deviceInfo.installId).apply();
        deviceInfo.macAddress = device.DeviceInfo.getMacAddress(context);
        deviceInfo.isFirstLaunch = AppPreferences.instance().isFirstLaunch();
        deviceInfo.deviceLanguage = LocaleHelper.getDeviceLanguage(context);
        return deviceInfo;
    }

    /**
     * Marks first launch as done only for codes strictly between 400 and 500. A 401 or a 409
     * counts, while a 400 or a 500 does not.
     */
    private static void markFirstLaunchOnClientError(WrappedFetchException exception) {
        if (exception != null && exception.errorInfo != null) {
            int errorCode = exception.errorInfo.responseCode;
            if (errorCode > 400 && errorCode < 500) {
                AppPreferences.instance().edit().setFirstLaunch(false).apply();
            }
        }
    }

    /**
     * Errors without errorInfo are ignored. A 401 retries through doRegister with a fresh
     * timestamp. Because the count starts at zero, the first and second 401 retry and the third
     * and later ones do not. A 409 reports a time sync error, and any other code is only logged.
     */
    private static void handleRegisterError(WrappedFetchException wrappedFetchException, ErrorCallback errorCallback, Context context) {
        if (wrappedFetchException.errorInfo == null) {
            return;
        }
        int error = wrappedFetchException.errorInfo.responseCode;
        Logger2.debug("Error Code While Registering " + error);
        if (error == HttpURLConnection.HTTP_UNAUTHORIZED) {
            registerRetryCount++;
            if (registerRetryCount < 3) {
                doRegister(Long.toString(System.currentTimeMillis() / 1000), errorCallback, context);
            }
        } else if (error == HttpURLConnection.HTTP_CONFLICT) {
            errorCallback.onError("Time Sync Error", "Your time is not synced with our sever , please update your time and retry");
        }
    }

    /**
     * Blocks until the call completes and returns true only when a non-empty token was saved. It
     * returns false without sending a request when a key exists. time must be seconds as a decimal
     * string, because Long.parseLong runs outside the try and throws on other input.
     */
    public static boolean doRegister(String time, ErrorCallback errorCallback, Context context) {
        String registerKey = FlipkartApplication.getSessionManager().getRegisterKey();
        if (!TextUtils.isEmpty(registerKey)) {
            return false;
        }
        Logger2.debug("FUTURE TASK init task");
        registerMessage = getMessage(time, device.DeviceInfo.getDeviceId());
        registerTimestamp = Long.parseLong(time);
        DeviceInfo deviceInfo = buildRegisterRequest(context, registerTimestamp, "");
        ResultFuture<SessionData, Object> registerFuture = ResultFuture.newFuture();
        FlipkartApplication.getMAPIHttpService().register(registerMessage, deviceInfo).enqueue(registerFuture);
        try {
            return saveRegisterKey(registerFuture.get().body().response);
        } catch (ExecutionException exeException) {
            if (exeException.getCause() instanceof WrappedFetchException) {
                markFirstLaunchOnClientError((WrappedFetchException) exeException.getCause());
                handleRegisterError((WrappedFetchException) exeException.getCause(), errorCallback, context);
            }
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
        return false;
    }

    /**
     * A null session or an empty token saves nothing and returns false.
     */
    private static Boolean saveRegisterKey(SessionData sessionData) {
        if (sessionData != null && !StringUtils.isNullOrEmpty(sessionData.token)) {
            FlipkartApplication.getSessionManager().edit().saveRegisterKey(sessionData.token).apply();
            return true;
        }
        return false;
    }

    /**
     * Sends the local IP address and reports through the callback. When a key is already stored it
     * returns at once, and the callback is not called.
     */
    public static void registerUser(final Context context, final RegisterCallback callback) {
        String time = Long.toString(System.currentTimeMillis() / 1000);
        Logger2.debug("Register user", time);
        String registerKey = FlipkartApplication.getSessionManager().getRegisterKey();
        if (!StringUtils.isNullOrEmpty(registerKey)) {
            return;
        }
        registerMessage = getMessage(time, device.DeviceInfo.getDeviceId());
        registerTimestamp = Long.parseLong(time);
        Logger2.debug("TImes", time + " and registertimestamp " + registerTimestamp);
        DeviceInfo deviceInfo = buildRegisterRequest(context, registerTimestamp, device.DeviceInfo.getLocalIpAddress());
        FlipkartApplication.getMAPIHttpService().register(registerMessage, deviceInfo).enqueue(new ResultCallback2<SessionData, Object>() {
                // Filled by performUpdate from the session's user data and read by onSuccess. If
                // it stays null, the deferred deep link step is skipped.
                RenderableAction action = null;

                @Override
                public void onSuccess(SessionData sessionData) {
                    // One editor collects the relevant action and the server flags below. They are
                    // all saved by the apply at the end, together with the first-launch flag.
                    final AppPreferences.PreferenceEditor edit = AppPreferences.instance().edit();
                    if (sessionData != null) {
                        if (action != null) {
                            OmnitureTracker.setEntryChannel(EntryChannel.DeferredDeepLinking.name());
                            AppPreferences.instance().setRelevantAction(action, edit);
                        }

                        LocaleHelper.saveLocalePrefs(context, sessionData.deviceId);
                        saveRegisterKey(sessionData);
                        // Each server flag is applied only when its key is present and holds a
                        // Boolean; any other value leaves the stored preference unchanged.
                        if (sessionData.extras.containsKey("isLSPShownOnFirstLaunchToBeSetContinue")) {
                            if (sessionData.extras.get("isLSPShownOnFirstLaunchToBeSetContinue") instanceof Boolean) {
                                edit.setLspShownOnFirstLaunchToBeSetAtContinue((boolean) sessionData.extras.get("isLSPShownOnFirstLaunchToBeSetContinue"));
                            }
                        }
                        if (sessionData.extras.containsKey("showLSPOnAppInstall")) {
                            if (sessionData.extras.get("showLSPOnAppInstall") instanceof Boolean) {
                                edit.setShowLspOnAppInstall((boolean) sessionData.extras.get("showLSPOnAppInstall"));
                            }
                        }
                        if (sessionData.extras.containsKey("isTruecallerEnabledForShopsy")) {
                            if (sessionData.extras.get("isTruecallerEnabledForShopsy") instanceof Boolean) {
                                edit.setTruecallerEnabled((boolean) sessionData.extras.get("isTruecallerEnabledForShopsy"));
                            }
                        }
                    }
                    PushNotificationUtils.doRegisterForFCM();
                    edit.setFirstLaunch(false).apply();
                    if (callback != null) {
                        callback.onSuccess(sessionData);
                    }
                }

                @Override
                public void errorReceived(ErrorInfo errorInfo) {
                    int errorCode = errorInfo.responseCode;
                    // This uses the same 401 to 499 range as markFirstLaunchOnClientError. Push
                    // registration is skipped only for a 409.
                    if (errorCode > 400 && errorCode < 500) {
                        AppPreferences.instance().edit().setFirstLaunch(false).apply();
                    }
                    if (errorInfo.responseCode!=HttpURLConnection.HTTP_CONFLICT){
                        PushNotificationUtils.doRegisterForFCM();
                    }
                    if (callback != null) {
                        callback.onError(errorInfo);
                    }
                }

                @Override
                public void performUpdate(SessionData sessionData) {
                    super.performUpdate(sessionData);
                    // Converts the session's user field to a RenderableAction with the app
                    // serializer, for use in onSuccess.
                    action = JsonUtils2.getSerializer(context).convert(sessionData.user);
                }

                @Override
                public void performUpdate(Response<ApiEnvelope<SessionData>> response) {
                    super.performUpdate(response);
                    // Tracking session info is updated only when the response, its body and its
                    // meta info are all present.
                    if (response != null && response.body() != null && response.body().metaInfo != null) {
                        analytics.OmnitureTracker.updateOmnitureTrackingInfo(response.body().metaInfo.session);
                    }
                }
            });
    }
}
