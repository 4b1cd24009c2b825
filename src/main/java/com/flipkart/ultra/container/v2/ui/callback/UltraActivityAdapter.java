/*
 * Declares the hooks the container calls on its host activity. They cover delivery of fetched
 * offers and config, the render engine lifecycle, and blocking loaders. They also cover exit and
 * navigation, menu, payment, URI and form-save handling, device and location queries, and Android
 * permission requests. Behavior depends wholly on the implementing class.
 */
package com.flipkart.ultra.container.v2.ui.callback;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.components.ScopeValue;
import com.flipkart.ultra.container.v2.core.interfaces.NetworkResultListener;
import com.flipkart.ultra.container.v2.db.model.menu.UltraMenuItem;
import com.flipkart.ultra.container.v2.db.model.offers.UltraOfferList;
import com.flipkart.ultra.container.v2.db.room.entity.UltraConfigEntity;
import com.flipkart.ultra.container.v2.engine.views.UltraView;
import com.flipkart.ultra.container.v2.ui.form.FormRenderer;

import java.util.ArrayList;
import java.util.Map;

public interface UltraActivityAdapter {

    void onOffersFetch(UltraOfferList offers);

    void onConfigFetch(UltraConfigEntity config);

    void onRenderEngineCreated(UltraView view);

    void onRenderEngineDestroyed(UltraView view);

    boolean validateLocationAccess(String url);

    void hideBlockingLoader();

    void showBlockingLoader();

    String getDeviceId();

    String getPincode();

    void exitFromUltra();

    void handleUltraMenuItem(UltraMenuItem menuItem);

    void handlePaymentRequest(String data);

    /**
     * The boolean is the implementer's answer for the given URI; this interface fixes no meaning
     * for it.
     */
    boolean handleUltraUri(Uri data);

    void configureFormRenderer(FormRenderer formRenderer);

    String getString(Context context, int resId);

    /**
     * Both arguments are marked non-null. The grant results come back through the listener's
     * handleResult as an int array.
     */
    void requestAndroidPermission(@NonNull ArrayList<String> permissions, @NonNull AndroidPermissionGrantListener androidPermissionGrantListener);

    boolean hasAndroidPermissionGranted(String perm);

    boolean disableOptionsMenu(String eventName);

    void exitToHome();

    /**
     * The save outcome is reported through the listener, which is typed for ScopeValue results.
     */
    void handleUltraFormSave(Fragment fragment, String formId, String userId, ScopeValue scopeValue, NetworkResultListener<ScopeValue> listener, Scope scope);

    boolean disableHelp(String eventName);

    void performAction(String hostName);

    Map<String, Object> getParams();
}
