// Stand-in for Android-Image-Cropper's CropImageView: shows an image, rotates it, and saves the centred crop of the
// set aspect ratio to a URI, reporting the result to its listener.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Loading, rotating and saving all run on the calling thread here, though the library's Async
 * methods work in the background; the crop window cannot be moved.
 */
public class CropImageView extends ImageView {
    public enum Guidelines { OFF, ON_TOUCH, ON }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }

    private Bitmap bitmap;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private OnCropImageCompleteListener listener;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored: no guidelines are drawn, unlike the library's view, which draws them over the crop
     * window.
     */
    public void setGuidelines(Guidelines guidelines) {
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    public void setImageUriAsync(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // A failed load leaves no image and reports nothing, where the library tells its
            // set-image listener of the error.
            bitmap = null;
        }
        setImageBitmap(bitmap);
    }

    public void rotateImage(int degrees) {
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        setImageBitmap(bitmap);
    }

    public void saveCroppedImageAsync(Uri saveUri) {
        CropResult result;
        try {
            if (bitmap == null) throw new IllegalStateException("No image to crop");
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int cropW = Math.min(w, h * aspectRatioX / aspectRatioY);
            int cropH = cropW * aspectRatioY / aspectRatioX;
            Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
            try (OutputStream out = "file".equals(saveUri.getScheme()) ? new FileOutputStream(saveUri.getPath()) : getContext().getContentResolver().openOutputStream(saveUri)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            result = new CropResult(saveUri, null);
        } catch (Exception e) {
            result = new CropResult(null, e);
        }
        if (listener != null) listener.onCropImageComplete(this, result);
    }
}
