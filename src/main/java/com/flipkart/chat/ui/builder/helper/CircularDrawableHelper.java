/*
 * Builds a circular drawable that shows one bitmap, scaled with FIT_CENTER and drawn with a white
 * border of width 1.0. ContactImageURIHelper uses it for bitmaps loaded from an image URL.
 */
package com.flipkart.chat.ui.builder.helper;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.flipkart.circulardrawable.ShareCardRenderer;
import com.flipkart.circulardrawable.TryOnSdkCallbacks;

public class CircularDrawableHelper {
    public static TryOnSdkCallbacks getCircularDrawableWithBorder(Bitmap bitmap) {
        TryOnSdkCallbacks circularDrawable = new TryOnSdkCallbacks();
        circularDrawable.setBorder(Color.WHITE, 1.0f);
        ShareCardRenderer shareCardRenderer = new ShareCardRenderer();
        shareCardRenderer.bitmap = bitmap;
        shareCardRenderer.scaleType = ImageView.ScaleType.FIT_CENTER;
        circularDrawable.setBitmapOrTextOrIcon(shareCardRenderer);
        return circularDrawable;
    }
}
