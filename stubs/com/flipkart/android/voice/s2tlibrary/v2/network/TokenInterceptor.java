// Stand-in for the maker's speech client library: adds the token and its timestamp to each request
// and retries a failed one after a delay.
package com.flipkart.android.voice.s2tlibrary.v2.network;

import android.util.Pair;

import app.voice.network.TokenProvider;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    private final TokenProvider tokenProvider;
    private final int retryCount;
    private final long retryDelay;

    public TokenInterceptor(TokenProvider tokenProvider, int retryCount, long retryDelay) {
        this.tokenProvider = tokenProvider;
        this.retryCount = retryCount;
        this.retryDelay = retryDelay;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        IOException failure = null;
        for (int attempt = 0; attempt <= retryCount; attempt++) {
            if (attempt > 0) {
                try {
                    Thread.sleep(retryDelay);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            Pair<String, String> token = tokenProvider.getTokenAndTimestamp();
            Request.Builder request = chain.request().newBuilder();
            if (token.first != null) request.header("token", token.first);
            if (token.second != null) request.header("timestamp", token.second);
            try {
                Response response = chain.proceed(request.build());
                if (response.code() < 500 || attempt == retryCount) {
                    return response;
                }
                response.close();
            } catch (IOException e) {
                failure = e;
            }
        }
        throw failure != null ? failure : new IOException("Request failed after " + retryCount + " retries");
    }
}
