/*
 * Makes sure a usable JWT is stored in the "jwt" preferences under "jwt_encoded" before work on a
 * file goes on. Each outcome is reported through TokenUpdateCallback with the same file path and
 * id, so the caller can resume the right file. updateTokenIfRequired reuses a stored, unexpired
 * token and calls back at once. Otherwise fetchAndStoreJwt requests a new token asynchronously,
 * saves it, and then calls back.
 */
package com.flipkart.shopsy.datahandler;

import app.cart.model.ApiEnvelope;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.auth0.android.jwt.JWT;
import com.flipkart.shopsy.init.FlipkartApplication;

import app.network3.ResultCallback2;
import app.session.Call2;
import blobio.AccessToken;
import error.ErrorInfo;

import java.util.HashMap;
import java.util.Map;

public class JwtTokenUpdater {

    private Context context;
    private TokenUpdateCallback callback;

    public JwtTokenUpdater(Context context, TokenUpdateCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Token requests carry sn and user-agent only when they are non-empty, plus a fixed client
     * name.
     */
    private static Map<String, String> buildCommonHeaders() {
        Map<String, String> headerMap = new HashMap<>();
        String sn = FlipkartApplication.getSessionManager().getSn();
        if (!TextUtils.isEmpty(sn)) {
            headerMap.put("sn", sn);
        }
        String userAgent = FlipkartApplication.getSessionManager().getUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            headerMap.put("user-agent", userAgent);
        }
        headerMap.put("X-Flipkart-Client", "blobio");
        return headerMap;
    }

    private void fetchAndStoreJwt(SharedPreferences preferences, String filePath, String fileId) {
        FlipkartApplication.getMAPIHttpService().getJWT(buildCommonHeaders()).enqueue(new ResultCallback2<AccessToken, Object>() {
            @Override
            public void onSuccess(AccessToken accessToken) {
                // The token is put into the preferences before onTokenUpdated runs. Since apply
                // updates the in-memory copy at once, a reader of the same preferences in the
                // callback already sees the new token.
                preferences.edit().putString("jwt_encoded", accessToken.accessToken).apply();
                callback.onTokenUpdated(filePath, fileId);
            }

            @Override
            public void onFailure(Call2<ApiEnvelope<AccessToken>, ApiEnvelope<Object>> call2, ErrorInfo<ApiEnvelope<Object>> errorInfo) {
                // The base failure handling runs first, then the caller learns which file could
                // not get a token.
                super.onFailure(call2, errorInfo);
                callback.onError(filePath, fileId);
            }
        });
    }

    public void updateTokenIfRequired(String filePath, String fileId) {
        SharedPreferences preferences = context.getSharedPreferences("jwt", Context.MODE_PRIVATE);
        String encoded = preferences.getString("jwt_encoded", null);
        // No stored token at all means a fetch, the same as for an expired one.
        if (encoded == null) {
            fetchAndStoreJwt(preferences, filePath, fileId);
            return;
        }
        JWT jwt = new JWT(encoded);
        // The stored token is checked with a 120-second leeway passed to the JWT library. An
        // expired token triggers a fetch, and a valid one lets the file go ahead without any
        // network call.
        if (jwt.isExpired(120)) {
            fetchAndStoreJwt(preferences, filePath, fileId);
        } else {
            this.callback.onTokenUpdated(filePath, fileId);
        }
    }
}
