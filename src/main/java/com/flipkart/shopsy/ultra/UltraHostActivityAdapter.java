/*
 * Connects the embedded mini-app container to the host activity: form input creators, leaving the
 * container, payment hand-off, profile saves, permissions, menu and action URLs, and cleanup on
 * logout. Work that touches the activity's UI, such as exitToHome, handlePaymentRequest and
 * exitFromUltra, is posted to a Handler bound to the thread that built this adapter. A payment
 * request goes through PaymentTokenDecryptor and, on success, opens a webview action carrying the
 * decrypted token. The activity has to forward permission results and activity results here,
 * because this object holds the pending listener and the bridge module.
 */
package com.flipkart.shopsy.ultra;

import app.session.Call2;
import api.ApiCallback;
import device.DeviceInfo;
import app.cart.model.ApiEnvelope;
import error.ErrorInfo;
import profile.UserProfileRequest;
import app.serialization.provider.JsonUtils2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.flipkart.android.configmodel.WebConfig;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.customwidget.UrlActionHandler;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.permissions.PermissionType;
import com.flipkart.shopsy.utils.ToastHelper;
import com.flipkart.shopsy.utils.URLUtils;
import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.components.ScopeValue;
import com.flipkart.ultra.container.v2.core.interfaces.NetworkResultListener;
import com.flipkart.ultra.container.v2.db.model.menu.UltraMenuItem;
import com.flipkart.ultra.container.v2.db.model.offers.UltraOfferList;
import com.flipkart.ultra.container.v2.db.room.entity.UltraConfigEntity;
import com.flipkart.ultra.container.v2.engine.views.UltraView;
import com.flipkart.ultra.container.v2.reactpackages.asyncstorage.UltraReactDatabaseSupplier;
import com.flipkart.ultra.container.v2.ui.callback.AndroidPermissionGrantListener;
import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapter;
import com.flipkart.ultra.container.v2.ui.form.FormRenderer;
import com.flipkart.ultra.container.v2.ui.form.creator.DOBFormInputViewCreator;
import com.flipkart.ultra.container.v2.ui.form.creator.EmailFormInputViewCreator;
import com.flipkart.ultra.container.v2.ui.form.creator.FullNameFormInputViewCreator;
import com.flipkart.ultra.container.v2.ui.form.creator.GenderFormInputViewCreator;
import com.flipkart.ultra.container.v2.ui.form.scopevalues.EmailScopeValue;
import com.flipkart.ultra.container.v2.ui.form.scopevalues.FullNameScopeValue;
import com.flipkart.ultra.container.v2.ui.form.scopevalues.PhoneScopeValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class UltraHostActivityAdapter implements UltraActivityAdapter {

    private HomeFragmentHolderActivity activity;
    /**
     * Handler() binds to the looper of the thread running the constructor, so the adapter must be
     * created on a thread that has a looper, normally the UI thread.
     */
    private final Handler handler;
    /**
     * Created once and added to each render engine in onRenderEngineCreated, so all engines share
     * it; activity results reach it through onPhonePeActivityResult.
     */
    private final PhonePeUltraBridgeModule phonePeBridgeModule;
    /**
     * Holds only the latest requester. A second request made before the result arrives replaces
     * the first listener, which then never hears back.
     */
    private AndroidPermissionGrantListener pendingPermissionListener;

    public UltraHostActivityAdapter(HomeFragmentHolderActivity activity) {
        this.activity = activity;
        handler = new Handler();
        this.phonePeBridgeModule = new PhonePeUltraBridgeModule(null, activity, new PhonePeUltraCallbacks(activity));
    }

    @Override
    public void configureFormRenderer(FormRenderer formRenderer) {
        // Each creator is keyed by the scope name the form renderer looks up; only the phone
        // creator needs the activity's resources.
        Resources appResources = activity.getResources();
        formRenderer.registerCreator("user.email", new EmailFormInputViewCreator());
        formRenderer.registerCreator("user.name", new FullNameFormInputViewCreator());
        formRenderer.registerCreator("user.dob", new DOBFormInputViewCreator());
        formRenderer.registerCreator("user.gender", new GenderFormInputViewCreator());
        formRenderer.registerCreator("user.mobile", new PhoneInputViewCreator(appResources));
    }

    @Override
    public boolean disableHelp(String nativeClientId) {
        // True only when a config manager exists and lists this client id, so a missing manager
        // leaves help enabled.
        return FlipkartApplication.getConfigManager() != null && FlipkartApplication.getConfigManager().clientIDDisableHelp().contains(nativeClientId);
    }

    @Override
    public boolean disableOptionsMenu(String nativeClientId) {
        return FlipkartApplication.getConfigManager() != null && FlipkartApplication.getConfigManager().clientIDDisableMenuOptions().contains(nativeClientId);
    }

    @Override
    public void exitFromUltra() {

        // Breadcrumbs are flushed before leaving. The back-stack pop is delayed 250 ms and skipped
        // if the activity is paused by then, so a late exit leaves a backgrounded activity's back
        // stack alone.
        if (FlipkartApplication.getConfigManager().isUltraBreadcrumbsEnabled()) {
            ((FlipkartApplication) activity.getApplication()).getBreadcrumbHelper().flushEvents();
        }
        handler.postDelayed(this::popBackStack, 250);
    }

    private void popBackStack() {
        if (!activity.isPaused()) {
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void exitToHome() {
        // Posted to the handler so loadHomeFragment runs on the handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                activity.loadHomeFragment();
            }
        });
    }

    @Override
    public String getDeviceId() {
        return DeviceInfo.getDeviceId();
    }

    @Override
    public Map<String, Object> getParams() {
        return FKUltraFragment.getContextParams();
    }

    @Override
    public String getPincode() {
        return AppPreferences.instance().getUserPinCode();
    }

    /**
     * Three string ids are overridden from the config's ToolbarItem, reading its name, value or
     * type field respectively. A fixed fallback is used when the override object is absent. Any
     * other id, or a null field on a present override, falls back to the resource from the given
     * context.
     */
    @Override
    public String getString(Context dummyContext, @StringRes int resID) {
        String configString = null;
        switch (resID) {
            case R.string.offers_screen_header_using:
                WebConfig.ToolbarItem offerFrom = FlipkartApplication.getConfigManager().getUltraAppStringOverrides();
                configString = offerFrom != null ? offerFrom.name : "Other pages";
                break;
            case R.string.using:
                WebConfig.ToolbarItem using = FlipkartApplication.getConfigManager().getUltraAppStringOverrides();
                configString = using != null ? using.value : "page";
                break;
            case R.string.explore_flipkart_title:
                WebConfig.ToolbarItem exploreOtherApp = FlipkartApplication.getConfigManager().getUltraAppStringOverrides();
                configString = exploreOtherApp != null ? exploreOtherApp.type : "Acmemart";
                break;
        }
        if (configString != null) return configString;
        else
            return dummyContext.getString(resID);

    }

    @Override
    public boolean handleUltraUri(Uri uri) {
        return false;
    }

    @Override
    public void handlePaymentRequest(String paymentToken) {
        // Runs on the handler's thread because it shows and dismisses the loading dialog; the
        // dialog is dismissed on both callback outcomes.
        handler.post(new Runnable() {
            @Override
            public void run() {
                activity.showLoadingDialog();
                PaymentTokenDecryptor.decryptPaymentToken(paymentToken, new PaymentTokenDecryptor.PaymentTokenCallback() {
                    @Override
                    public void onFailure() {
                        activity.dismissLoadingDialog();
                        ToastHelper.showToast(activity, activity.getResources().getString(R.string.add_to_basket_error), false);
                    }

                    @Override
                    public void onSuccess(String decryptedToken) {
                        activity.dismissLoadingDialog();
                        WebConfig ultraConfig = FlipkartApplication.getConfigManager().getUltraConfig();
                        String paymentUrl = ultraConfig != null ? ultraConfig.ultraPaymentUrl : null;
                        // An empty or missing configured payment URL falls back to a built-in
                        // base. The decrypted token is appended as is, so the base is expected to
                        // end in the token query parameter.
                        String baseUrl = TextUtils.isEmpty(paymentUrl) ? "https://m.acmestore.example/rv/pay?token=" : paymentUrl;
                        // The payment page opens through the generic action router as a webview
                        // action.
                        RenderableAction action = new RenderableAction("webview", "");
                        action.params = new HashMap<>(3);
                        action.params.put("url", baseUrl + decryptedToken);
                        action.params.put("hideMenuItem", Boolean.TRUE);
                        action.params.put("ultraPaymentFlow", Boolean.TRUE);
                        ActionRouter.performAction(action, activity, PageTypeUtils.None, null);
                    }
                });
            }
        });
    }

    @Override
    public void handleUltraFormSave(Fragment fragment, String scopeId, String scopeName, ScopeValue newValue, @NonNull NetworkResultListener<ScopeValue> apiListener, Scope submittedScope) {
        // Only the save scope id does anything; any other id, or a value type not matched below,
        // returns without calling apiListener. The new value is stored on submittedScope first, so
        // the verify calls and the profile callback see it.
        if (scopeId.equals("save")) {
            submittedScope.value = newValue;
            if (newValue instanceof EmailScopeValue) {
                activity.verifyUltraV2EmailId(((EmailScopeValue) newValue).getEmail(), submittedScope, apiListener);
            } else if (newValue instanceof PhoneScopeValue) {
                String phoneNumber = ((PhoneScopeValue) newValue).getPhone();

                // Dashes are stripped before verification, so 98-765-43210 becomes 9876543210.
                String formattedPhoneNumber = phoneNumber.replace("-", "");
                activity.verifyUltraV2Phone(formattedPhoneNumber, submittedScope, apiListener);
            } else if (newValue instanceof FullNameScopeValue) {
                var firstName = ((FullNameScopeValue) newValue).getFirstName();
                var lastName = ((FullNameScopeValue) newValue).getLastName();
                var profileDetails = new UserProfileRequest();
                profileDetails.firstName = firstName;
                profileDetails.lastName = lastName;

                // Name changes go straight to the profile update API. Success reports status 200
                // with the stored scope value; failure reports status 0 with the error message, or
                // a generic network-error text when there is none.
                FlipkartApplication.getMAPIServiceHelper().getMAPIHttpService().updateUserProfile(profileDetails)
                        .enqueue(new ApiCallback<ApiEnvelope<Object>, ApiEnvelope<Object>>() {
                            @Override
                            public void onSuccess(Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> mainCall, Response<ApiEnvelope<Object>> response) {
                                apiListener.onSuccess(200, submittedScope.value);
                            }

                            @Override
                            public void performUpdate(Response<ApiEnvelope<Object>> response) {
                            }

                            @Override
                            public void onFailure(Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> mainCall, ErrorInfo<ApiEnvelope<Object>> errorCall) {
                                apiListener.onFailure(0, errorCall.message != null ? errorCall.message : "Network error");
                            }
                        });
            }
        }
    }

    @Override
    public void handleUltraMenuItem(@NonNull UltraMenuItem menuItem) {
        // The menu item's payload is handed to the URL action handler together with the activity's
        // JSON serializer.
        UrlActionHandler.handleUrl(activity, menuItem.payload, JsonUtils2.getSerializer(activity), null);
    }

    @Override
    public boolean hasAndroidPermissionGranted(String androidPermission) {
        // Write access needs no runtime grant from Android 11 on
        return (androidPermission.equals(PermissionType.WRITE_EXTERNAL_STORAGE.getPermission()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) || androidx.core.content.ContextCompat.checkSelfPermission(activity, androidPermission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void hideBlockingLoader() {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onConfigFetch(UltraConfigEntity ultraConfigEntity) {

    }

    public void onLogout(Context applicationContext) {
        UltraReactDatabaseSupplier.getInstance(applicationContext).clearAndCloseDatabase();
        applicationContext.deleteDatabase("ultra-database.db");

        ((FlipkartApplication) activity.getApplication()).getBreadcrumbHelper().discardEvents(applicationContext);
    }

    @Override
    public void onOffersFetch(UltraOfferList ultraConfigEntity) {

    }

    public void onPhonePeActivityResult(int requestcode, Intent data) {
        phonePeBridgeModule.onActivityResult(requestcode, data);
    }

    @Override
    public void onRenderEngineCreated(UltraView engine) {
        // Adds the shared bridge module to this engine and points the breadcrumb helper at it.
        engine.addBridgeModule(phonePeBridgeModule);
        ((FlipkartApplication) activity.getApplication()).getBreadcrumbHelper().setUltraView(engine);
    }

    @Override
    public void onRenderEngineDestroyed(UltraView engine) {
    }

    /**
     * The permissions array is not used. Grant results go to the listener saved by
     * requestAndroidPermission, which is then cleared so a later stray result is ignored.
     */
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        if (pendingPermissionListener != null) {
            pendingPermissionListener.handleResult(grantResults);
            pendingPermissionListener = null;
        }
    }

    @Override
    public void performAction(String actionUrl) {
        if (actionUrl.startsWith("fapp://action")) {
            String payload = URLUtils.getValueFromFAPPURL(actionUrl);
            if (!TextUtils.isEmpty(payload)) {
                ActionRouter.performAction(JsonUtils2.getSerializer(activity).deserializeAction(payload), activity, PageTypeUtils.Ultra, null);
            }
        }
    }

    @Override
    public void requestAndroidPermission(ArrayList<String> androidPermission, AndroidPermissionGrantListener listener) {
        pendingPermissionListener = listener;
        // Request code 100 is fixed, and the activity's result handler must pass the outcome to
        // onRequestPermissionsResult.
        androidx.core.app.ActivityCompat.requestPermissions(activity, androidPermission.toArray(new String[androidPermission.size()]), 100);
    }

    @Override
    public void showBlockingLoader() {
        activity.showLoadingDialog();
    }

    @Override
    public boolean validateLocationAccess(String nativeClientId) {
        // Location is allowed only for client ids listed in config; a missing config manager
        // denies access.
        return FlipkartApplication.getConfigManager() != null && FlipkartApplication.getConfigManager().validateLocationAccess().contains(nativeClientId);
    }
}
