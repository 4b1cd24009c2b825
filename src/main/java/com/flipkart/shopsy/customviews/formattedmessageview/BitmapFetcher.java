/*
 * Loads a batch of image URLs at a given pixel height and returns one URL-to-bitmap map once the
 * batch has settled. fetch sets pendingCount to the batch size, discounts skipped entries at once
 * and starts a load for each of the rest. The loader's success and failure hooks decrement the
 * count, and the per-URL callback stores the bitmap and notifies the listener when the count is
 * zero.
 */
package com.flipkart.shopsy.customviews.formattedmessageview;

import app.imageload.LoadListener;
import app.ui.ImageComponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.flipkart.satyabhama.models.BaseRequest;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ImageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BitmapFetcher implements ImageFetcher, LoadListener<BaseRequest, Bitmap> {

    private FetchListener listener;
    /**
     * Kept across fetch calls, so a URL that is already present is skipped instead of reloaded,
     * and its earlier bitmap stays in the map passed to the listener.
     */
    private Map<String, Bitmap> bitmaps;
    private int pendingCount;

    BitmapFetcher(FetchListener fetchListener) {
        listener = fetchListener;
        bitmaps = new HashMap<>();
        pendingCount = 0;
    }

    private void notifyListener() {
        listener.bitmapFetchComplete(bitmaps);
    }

    @Override
    public void fetch(Context context, List<ImageComponent> imageComponentList, int height) {
        // A non-positive height starts no loads and sends no notification.
        if (height <= 0) return;

        pendingCount = imageComponentList.size();
        for (ImageComponent ic : imageComponentList) {
            if (TextUtils.isEmpty(ic.url)
                    || TextUtils.isEmpty(ic.aspectRatio)
                    || bitmaps.containsKey(ic.url)) {
                // Entries with no URL or aspect ratio, or ones already loaded, count as settled
                // immediately.
                pendingCount--;
            } else {
                // The width comes from the height and the aspect ratio, so each image keeps its
                // proportions at the requested height.
                int width = ImageUtils.getWidth(height, ic.aspectRatio, 0);
                FkRukminiRequest request = new FkRukminiRequest(ic.url);
                BitmapCallback callback = new BitmapCallback(ic.url, this::onBitmapLoaded);

                SatyabhamaProvider.getSatyabhama(context)
                        .with(context)
                        .loadBitmap(request)
                        .override(width, height)
                        .listener(this)
                        .into(callback);
            }
        }
        // Covers a batch in which every entry was skipped, for example when all URLs are already
        // in the map, so the listener still fires, and it fires synchronously.
        if (pendingCount == 0) notifyListener();
    }

    public void onBitmapLoaded(String url, Bitmap bitmap) {
        if (bitmap != null) {
            bitmaps.put(url, bitmap);
        }
        // Notifies only if the count has already reached zero, which means the loader's hooks have
        // counted this load and every other load.
        if (pendingCount == 0) {
            notifyListener();
        }
    }

    @Override
    public boolean onLoadFailure(Exception e, BaseRequest model) {
        // A failed load still counts as settled, so the batch can finish without that bitmap.
        pendingCount--;
        return false;
    }

    @Override
    public boolean onLoadSuccess(Bitmap resource, BaseRequest model, boolean isFirstResource) {
        pendingCount--;
        return false;
    }
}
