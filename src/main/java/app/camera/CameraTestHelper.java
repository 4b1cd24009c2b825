/*
 * Checks that a camera produces a usable picture. testCamera asks the given CameraView for a
 * capture, writes the returned bytes to a new file under the app's files directory on AsyncTask's
 * thread pool, and decodes the file. It then runs ImageSegmenter on the image and reports a pass
 * when more than one segment is found. On both the success and IOException paths the file is
 * deleted before the callback runs. Two feature checks report whether the package manager lists a
 * back or a front camera.
 */
package app.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.AsyncTask;

import app.imaging.ImageSegmenter;

import com.flipkart.dallanex.customviews.CameraView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class CameraTestHelper {

    /**
     * Returns false for a null or missing file and for bytes BitmapFactory cannot decode, so a
     * blank or corrupt capture fails the test rather than reaching the segmenter. A decoded image
     * passes only with two or more segments.
     */
    private static boolean hasMultipleSegments(File tempFile) {
        if (tempFile != null && tempFile.exists()) {
            String file = tempFile.getAbsolutePath();
            Bitmap bitmap = BitmapFactory.decodeFile(file);
            if (bitmap == null) {
                return false;
            }
            int segments = ImageSegmenter.from(bitmap).build().getSegments().size();
            return segments > 1;
        }
        return false;
    }

    /**
     * Draws random names until one does not already exist in the files directory, so an earlier
     * file is never overwritten.
     */
    private static File createTempFile(Context context) {
        File newFile = null;
        do {
            String fileName = randomFileName();
            newFile = new File(context.getFilesDir(), fileName);
        } while (newFile.exists());
        return newFile;
    }

    /**
     * Produces names from 1000.jpg to 1999.jpg: nextInt(1000) returns 0 to 999, so a draw of 537
     * yields 1537.jpg.
     */
    private static String randomFileName() {
        Random random = new Random();
        return Integer.toString(random.nextInt(1000) + 1000) + ".jpg";
    }

    public static boolean isBackCameraPresent(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public static boolean isFrontCameraPresent(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    public interface CameraTestCallback {
        void onTestCompleted(boolean passed);
    }

    public static void testCamera(final CameraTestCallback callback, final Context context, CameraView cameraView) {
        cameraView.captureImage(new Camera.PictureCallback() {
            @Override public void onPictureTaken(final byte[] data, Camera camera) {
                // A null picture fails at once, on the thread that delivered the picture, without
                // touching the file system.
                if (data == null) {
                    callback.onTestCompleted(false);
                } else {
                    // File writing and segmentation run off the picture callback, so in this
                    // branch onTestCompleted is invoked from a pool thread.
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                        @Override public void run() {
                            File newFile = null;
                            try {
                                newFile = createTempFile(context);
                                FileOutputStream fos = new FileOutputStream(newFile);
                                fos.write(data);
                                fos.close();
                                boolean result = hasMultipleSegments(newFile);
                                // The file is removed before reporting, so each test leaves
                                // nothing behind in the files directory.
                                newFile.delete();
                                callback.onTestCompleted(result);
                            } catch (IOException e) {
                                // An IOException from opening or writing the file reports failure
                                // after removing whatever was created.
                                if (newFile != null) {
                                    newFile.delete();
                                }
                                callback.onTestCompleted(false);
                            }
                        }
                    });
                }
            }
        });
    }
}
