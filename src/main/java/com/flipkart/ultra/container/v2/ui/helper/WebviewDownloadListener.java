package com.flipkart.ultra.container.v2.ui.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapter;

/**
 * A download started by a mini-app's page goes to the host when it handles the url, else to
 * whichever app on the device opens it.
 */
public class WebviewDownloadListener implements DownloadListener {
    private final UltraActivityAdapter activityAdapter;
    private final Activity activity;

    public WebviewDownloadListener(UltraActivityAdapter activityAdapter, Activity activity) {
        this.activityAdapter = activityAdapter;
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (activity == null || url == null || activityAdapter.handleUltraUri(Uri.parse(url))) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
            // nothing on the device opens it
        }
    }
}
