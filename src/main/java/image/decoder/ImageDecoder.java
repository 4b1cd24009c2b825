/*
 * Declares decoding a Bitmap from a file descriptor with padding and options, plus registering and
 * unregistering Callback2 listeners, an interface that declares no methods.
 */
package image.decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.FileDescriptor;

public interface ImageDecoder {

    public interface Callback2 {

    }

    Bitmap decodeFileDescriptor(FileDescriptor fd, Rect outPadding, BitmapFactory.Options opts);
    void registerCallback(Callback2 callback);
    void unregisterCallback(Callback2 callback);

}
