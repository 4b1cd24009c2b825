package com.flipkart.virtual_try_on;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.flipkart.shopsy.utils.ImageUtils;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a picture upright: the rotation and mirroring its EXIF orientation names are applied to
 * the decoded bitmap. The result is null when the bytes are not an image.
 */
class OrientedBitmapLoader {
    static Bitmap readCorrectlyOrientedBitmapFromContentUri(Context context, String uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri))) {
            return read(in);
        }
    }

    static Bitmap readCorrectlyOrientedBitmapFromLocalPath(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return read(in);
        }
    }

    private static Bitmap read(InputStream in) throws IOException {
        byte[] data = in.readAllBytes();
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        return bitmap == null ? null : ImageUtils.rotateBitmap(bitmap, ImageUtils.getExifOrientation(new ByteArrayInputStream(data)));
    }
}
