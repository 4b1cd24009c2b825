/*
 * Contract for decoding one rectangle of an image from a file descriptor into a Bitmap, with
 * callbacks that can be registered and removed.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.FileDescriptor;

public interface RegionDecoder {
    Bitmap decodeRegion(FileDescriptor fd, Rect rect, BitmapFactory.Options options);

    void setCallback(Callback callback);

    void removeCallback(Callback callback);

    interface Callback{

    }
}
