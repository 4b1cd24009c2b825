/*
 * Lists the device's images by querying the MediaStore thumbnails table with higher image ids
 * first. For each thumbnail row it parses the thumbnail's data path into a Uri. It then runs a
 * second query on the Media table to find the full image path for that image id. Each pair is
 * wrapped in a CameraImage.
 */
package camera;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class CameraImages {

    /**
     * Resolved once, when the class loads, from the external storage root plus the DCIM/Camera
     * subfolder.
     */
    public static final String cameraDirectory = Environment.getExternalStorageDirectory() + "/DCIM/Camera";

    static {
        hashPath(cameraDirectory);
    }

    public static List<CameraImage> getCameraImages(Context context) {
        String[] projection = new String[]{MediaStore.Images.Thumbnails.DATA, MediaStore.Images.Thumbnails.IMAGE_ID};
        // Descending image id puts the rows with the highest ids first.
        String orderBy = MediaStore.Images.Thumbnails.IMAGE_ID + " DESC";
        ContentResolver imageContentResolver = context.getContentResolver();
        Cursor imageCursor = imageContentResolver.query(
                MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                projection, null, null, orderBy);
        int thumbDataIndex = imageCursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
        // Pre-sized to the row count so the list never has to grow while it fills.
        List<CameraImage> cameraImages = new ArrayList<>(imageCursor.getCount());

        // moveToFirst returns false on an empty result, so no rows leaves an empty list.
        if (imageCursor.moveToFirst()) {

            do {
                Uri uri = Uri.parse(imageCursor.getString(thumbDataIndex));
                // Each thumbnail row costs one extra content query to resolve its full image path.
                Uri mediaUri = getMediaUri(imageCursor, context);

                CameraImage cameraImage = new CameraImage(uri, mediaUri);
                cameraImages.add(cameraImage);

            } while (imageCursor.moveToNext());
        }

        imageCursor.close();
        return cameraImages;
    }

    /**
     * Reads IMAGE_ID from the caller's cursor at its current row and looks up that id's DATA path
     * in the Media table. When no row matches, it falls back to Uri.parse of an empty string.
     */
    private static Uri getMediaUri(Cursor imageCursor, Context context) {
        int imageIdColumn = imageCursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
        String imageId = imageCursor.getString(imageIdColumn);
        String[] projection = {MediaStore.Images.Media.DATA};
        ContentResolver imageContentResolver = context.getContentResolver();
        Cursor imageCursorGet = imageContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.Media._ID + "=?", new String[]{
                imageId
        }, null);
        if (imageCursorGet != null) {
            if (imageCursorGet.moveToFirst()) {
                int imagePathColumn = imageCursorGet.getColumnIndex(projection[0]);
                String imagePath = imageCursorGet.getString(imagePathColumn);
                imageCursorGet.close();
                return Uri.parse(imagePath);
            }
        }
        imageCursorGet.close();
        return Uri.parse("");
    }

    /**
     * Lower-cases the path before hashing, so paths that differ only in letter case give the same
     * decimal string.
     */
    public static String hashPath(String cameraDirectory) {
        return String.valueOf(cameraDirectory.toLowerCase().hashCode());
    }
}
