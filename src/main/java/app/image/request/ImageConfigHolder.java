/*
 * Lets the application object supply image loading with its config and HTTP client.
 */
package app.image.request;

import com.flipkart.satyabhama.utils.ConfigProvider;

import okhttp3.OkHttpClient;

public interface ImageConfigHolder {
    ConfigProvider getConfigProvider();

    OkHttpClient getOKHttpClient();
}
