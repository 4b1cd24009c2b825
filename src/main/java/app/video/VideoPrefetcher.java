/*
 * Warms a video URL in the background by opening a stream to it and closing it without reading.
 * The work runs on the executor of a lazily created OkHttpClient's dispatcher. The request itself
 * goes through java.net.URL, not OkHttp, so the client only supplies the thread pool.
 */
package app.video;

import app.log.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.OkHttpClient;

public class VideoPrefetcher {

    private OkHttpClient networkClient;

    public VideoPrefetcher() {}

    public OkHttpClient getVideoNetworkClient() {
        // Locking on the class object keeps two threads from each creating a client.
        synchronized (VideoPrefetcher.class) {
            if (networkClient == null) {
                networkClient = new OkHttpClient();
            }
        }
        return networkClient;
    }

    public void prefetchVideo(String url) {
        getVideoNetworkClient().dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                try {
                    URL videoUrl = new URL(url);
                    inputStream = videoUrl.openStream();
                    if (inputStream == null) {
                        return;
                    }
                } catch (MalformedURLException e) {
                    Logger2.printStackTrace(e);
                } catch (IOException e) {
                    Logger2.printStackTrace(e);
                } finally {
                    // Closing in finally releases the stream whether the code above returned
                    // normally or threw.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            Logger2.printStackTrace(e);
                        }
                    }
                }
            }
        });
    }
}
