// Stand-in for Glide 4's HttpUrlFetcher: opens the URL with the given timeout.
package com.bumptech.glide.load.data;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class HttpUrlFetcher implements DataFetcher<InputStream> {
    private final GlideUrl url;
    private final int timeout;
    private HttpURLConnection connection;
    private volatile boolean cancelled;

    public HttpUrlFetcher(GlideUrl url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        try {
            connection = (HttpURLConnection) url.toURL().openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            for (java.util.Map.Entry<String, String> header : url.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int status = connection.getResponseCode();
            if (cancelled) return;
            if (status / 100 != 2) throw new IOException("Request failed " + status + ": " + url);
            callback.onDataReady(connection.getInputStream());
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        if (connection != null) connection.disconnect();
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
