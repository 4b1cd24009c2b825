/*
 * Services the container asks of the host application. They include web content settings, network
 * layers for coin info, offers, config and scopes, and a Gson instance. The permission-to-scope
 * mapper, image loading, logging and analytics, and a debug flag complete the set.
 */
package com.flipkart.ultra.container.v2.ui.callback;

import com.google.gson.Gson;

import android.widget.ImageView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.flipkart.ultra.container.v2.core.interfaces.CoinInfoNetworkLayer;
import com.flipkart.ultra.container.v2.core.interfaces.ConfigNetworkLayer;
import com.flipkart.ultra.container.v2.core.interfaces.OfferNetworkLayer;
import com.flipkart.ultra.container.v2.core.interfaces.ScopeNetworkLayer;
import com.flipkart.ultra.container.v2.db.model.NativePermissionMapper;

public interface UltraApplicationAdapter {

    String getInjectableScriptLink();
    String getWebViewUserAgent();
    CoinInfoNetworkLayer getCoinInfoNetworkLayer();
    OfferNetworkLayer getOfferNetworkLayer();
    ConfigNetworkLayer getConfigNetworkLayer();
    ScopeNetworkLayer getScopeNetworkLayer();
    Gson getGson();
    /**
     * UltraPermissionModule uses this mapper to turn Android permission names into scopes, and
     * treats a null scope as not whitelisted.
     */
    NativePermissionMapper getNativePermissionToScopeMapper();

    /**
     * OffersAdapter calls this on every bind with its fragment, the row's logo view and the
     * offer's logo URL.
     */
    void loadImage(Fragment fragment, ImageView imageView, String url);
    void loadRoundedImage(Fragment fragment, ImageView imageView, String url, int radius);
    void logCustomEvent(ArrayMap<String, String> attributes, String type);
    void logException(Throwable ex);
    void sendAnalyticsEvent(String eventName, String category, String label);

    boolean isDebugMode();
}
