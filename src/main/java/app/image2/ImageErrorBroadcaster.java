/*
 * Listens for image loads and, on failure, sends a broadcast with a fixed action and the URL given
 * at construction as the "url" extra. Success does nothing, and both callbacks return false.
 */
package app.image2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.flipkart.satyabhama.models.BaseRequest;

import app.imageload.LoadListener;

public class ImageErrorBroadcaster implements LoadListener<BaseRequest, Bitmap> {

    private String url;
    private Context context;

    public ImageErrorBroadcaster(final String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public boolean onLoadFailure(Exception e, BaseRequest url) {
        Intent intent = new Intent();
        intent.putExtra("url", this.url);
        intent.setAction("com.flipkart.android.rukminierror");
        context.sendBroadcast(intent);
        return false;
    }

    @Override
    public boolean onLoadSuccess(Bitmap image, BaseRequest model, boolean isFromMemoryCache) {

        return false;
    }
}
