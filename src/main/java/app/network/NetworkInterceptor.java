package app.network;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the client's headers to each request and reads the headers of its response.
 */
public interface NetworkInterceptor {

    Map<String, String> addHeaders(Request request, Map<String, String> headers);

    void onResponse(Request request, Response response);
}
