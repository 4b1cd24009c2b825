/*
 * Builds, but does not run, an OkHttp POST call that asks the blob upload-status endpoint about
 * one upload, identified by the upload id given to the constructor. The request body is the given
 * checksum wrapped in a Checksum object and serialized to JSON. The headers come from
 * buildHeaders, which reads the access token that JwtTokenUpdater stores under "jwt_encoded".
 * Because of that, the token check should finish before this call is built. The caller owns the
 * returned Call and must execute or enqueue it.
 */
package com.flipkart.shopsy.datahandler;

import app.serialization.provider.JsonUtils2;
import app.log.Logger2;
import blobiomodel.Checksum;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.flipkart.shopsy.init.FlipkartApplication;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class BlobUploadStatusRequester {

    private String uploadId;
    private String clientName;

    public BlobUploadStatusRequester(String uploadId, String clientName) {
        this.uploadId = uploadId;
        this.clientName = clientName;
    }

    /**
     * Adds the token, sn and user-agent headers only when each is non-empty, so a missing value
     * leaves that header out. The client header and the JSON content type are always added.
     */
    private Map<String, String> buildHeaders(SharedPreferences preferences) {
        Map<String, String> headerMap = new HashMap<>();
        String accessToken = preferences.getString("jwt_encoded", null);
        if (!TextUtils.isEmpty(accessToken)) {
            headerMap.put("X-Access-Token", accessToken);
        }
        String sn = FlipkartApplication.getSessionManager().getSn();
        if (!TextUtils.isEmpty(sn)) {
            headerMap.put("sn", sn);
        }
        String userAgent = FlipkartApplication.getSessionManager().getUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            headerMap.put("user-agent", userAgent);
        }

        headerMap.put("X-Flipkart-Client", this.clientName);
        headerMap.put("Content-Type", "application/json");
        return headerMap;
    }

    public Call getUploadStatusCall(Context context, SharedPreferences preferences, String checkSum) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils2.getSerializer(context).serialize(new Checksum(checkSum)));
        Request.Builder builder = new Request.Builder().url("https://blobio.storefront.example/v3/blobio/upload-status/" + this.uploadId).post(requestBody).headers(Headers.of(this.buildHeaders(preferences)));
        Request request = builder.build();
        Logger2.debug("Upload File Request " + request.url());
        OkHttpClient okHttpClient = FlipkartApplication.getRequestQueueHelper().getOkHttpClient(context);
        // The call is created on the application's shared OkHttp client, so it uses that client's
        // settings.
        return okHttpClient.newCall(request);
    }
}
