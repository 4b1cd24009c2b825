/*
 * Adds headers to each outgoing OkHttp request and reports each response back. NetworkInterceptor
 * fills a fresh map for the request, the chain proceeds with a copy that carries those headers,
 * and onResponse then gets the untouched original request together with the response.
 */
package app.http;

import app.network.NetworkInterceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp network interceptor that sets the headers a NetworkInterceptor gives on each request and
 * hands it the response.
 */
public class HeaderNetworkInterceptor implements Interceptor {
    private final NetworkInterceptor headers;

    public HeaderNetworkInterceptor(NetworkInterceptor headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> header : headers.addHeaders(request, new HashMap<>()).entrySet()) {
            // Entries with null values are skipped; builder.header replaces any existing header of
            // the same name rather than adding a second one.
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        Response response = chain.proceed(builder.build());
        headers.onResponse(request, response);
        return response;
    }
}
