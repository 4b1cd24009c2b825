/*
 * Loads a contact's photo from a content URI as a bitmap bounded by a square size taken from the
 * contact_image_resolution dimension, and shows it as a circular drawable. processBitmap casts its
 * argument to ContactImageRequest, opens the URI through that request's own Context and decodes
 * it. getDrawable wraps a bitmap in a circular rounded drawable.
 */
package com.flipkart.shopsy.utils.image;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.flipkart.shopsy.R;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.log.Logger2;

import drawable.RoundedDrawable;
import drawable.RoundedDrawableFactory;

public class ContactsImageLoader extends ImageLoader {

    public ContactsImageLoader(Context context) {
        super(context, context.getResources().getDimensionPixelSize(R.dimen.contact_image_resolution));
    }

    @Override
    protected Bitmap processBitmap(Object data) {
        // Any argument that is not a ContactImageRequest fails here with a ClassCastException.
        return loadThumbnail((ContactImageRequest) data, getImageSize());
    }

    @Override
    protected Drawable getDrawable(Context resources,Bitmap bitmap) {
        final RoundedDrawable drawable = RoundedDrawableFactory.create(resources.getResources(), bitmap);
        drawable.setCircular(true);
        return drawable;
    }

    /**
     * Returns null when the request has no Context, the URI is not found, or no descriptor comes
     * back. Only FileNotFoundException is caught; other exceptions propagate, but the finally
     * block still closes the descriptor.
     */
    private static Bitmap loadThumbnail(ContactImageRequest data, int resolution) {
        Context context=data.getContext();
        if (null == context) return null;
        AssetFileDescriptor fd = null;
        try {
            Uri uri = Uri.parse(data.uri);
            fd = context.getContentResolver().openAssetFileDescriptor(uri, "r");
            if (fd != null) {
                FileDescriptor largeFileDescriptor = fd.getFileDescriptor();
                if (largeFileDescriptor != null) {
                    // The return value is computed before finally runs, so decoding finishes
                    // before the descriptor is closed. The same value bounds both width and
                    // height.
                    return ImageLoader.decodeSampledBitmapFromDescriptor(largeFileDescriptor, resolution, resolution);
                }
            }
        } catch (FileNotFoundException e) {
            Logger2.debug("Contact","Contact photo thumbnail not found for contact " + data + ": " + e.toString());
        } finally {
            if (fd != null) {
                try {
                    // A failure while closing is dropped so it cannot replace the bitmap or null
                    // already being returned.
                    fd.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
        }
        return null;
    }

    /**
     * Subclasses supply the Context used to open uri. toString yields uri so the not-found log
     * message names the photo.
     */
    public static abstract class ContactImageRequest {
        public String uri;

        public abstract Context getContext();

        @Override
        public String toString() {
            return uri;
        }
    }

}
