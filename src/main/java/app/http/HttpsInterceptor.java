package app.http;

import app.network3.RequestAnnotations;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends calls marked secure over HTTPS while the server supports it. Test builds keep the scheme
 * of the base URL.
 */
public class HttpsInterceptor implements Interceptor {
    private volatile boolean httpsSupport = true;
    private volatile boolean testBuild;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (httpsSupport && !testBuild && !request.isHttps() && RequestAnnotations.isSecure(request)) {
            request = request.newBuilder().url(request.url().newBuilder().scheme("https").build()).build();
        }
        return chain.proceed(request);
    }

    public boolean isHttpsSupport() {
        return httpsSupport;
    }

    public void setHttpsSupport(boolean httpsSupport) {
        this.httpsSupport = httpsSupport;
    }

    public void setTestBuild(boolean testBuild) {
        this.testBuild = testBuild;
    }
}
