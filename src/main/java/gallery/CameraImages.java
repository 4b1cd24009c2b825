package gallery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings(value = "unused")
public class CameraImages
{
    public static final String cameraDirectory = Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera";

    // Hashes the camera directory once at class load; the result is not kept.
    static
    {
        hashKey(cameraDirectory);
    }

    /**
     * Lower-casing before hashing makes keys that differ only in letter case map to the same hash
     * string.
     */
    public static String hashKey(String key)
    {
        return String.valueOf(key.toLowerCase().hashCode());
    }

    /**
     * Returns one item per thumbnail row, newest image ID first, and runs a separate media query
     * per row to find its full-sized image. The list is empty when there are no thumbnail rows.
     */
    public static List<ImageItem> loadCameraThumbnails(Context context)
    {
        // ***To get thumbnails***
        // Set up an array of the thumbnail data and image ID columns we want

        String[] projection = {MediaStore.Images.Thumbnails.DATA, MediaStore.Images.Thumbnails.IMAGE_ID};
        // Create the cursor pointing to the SDCard
        Cursor cursorThumb = context.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Thumbnails.IMAGE_ID + " DESC");
        int columnIndex = cursorThumb.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
        // Capacity matches the row count, so the list never grows while it fills.
        List<ImageItem> spacecrafts = new ArrayList<>(cursorThumb.getCount());
        // Iterate over the cursor, and for each row grabbed, get the
        // thumbnail
        // path and the path of the corresponding full-sized image
        if (cursorThumb.moveToFirst())
        {
            do
            {
                Uri path = Uri.parse(cursorThumb.getString(columnIndex));
                Uri image = findImageUri(cursorThumb, context);
                spacecrafts.add(new ImageItem(path, image));
            } while (cursorThumb.moveToNext());
        }
        cursorThumb.close();
        // Close cursorThumb
        return spacecrafts;
    }

    /**
     * Reads the image ID from the row the thumbnail cursor currently points at, so the caller must
     * not move that cursor during this call. Returns an empty Uri when the query returns null or
     * matches no row, and closes the image cursor on every path.
     */
    private static Uri findImageUri(Cursor cursorThumb, Context context)
    {
        String imageId = cursorThumb.getString(cursorThumb.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));
        String[] projection = {MediaStore.Images.Media.DATA};
        // Get cursorImage with that full-sized image ID
        Cursor cursorImage = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media._ID + "=?", new String[]{imageId}, null);
        if (cursorImage != null && cursorImage.moveToFirst())
        {
            String path = cursorImage.getString(cursorImage.getColumnIndex(projection[0]));
            cursorImage.close();
            return Uri.parse(path);
        }
        if (cursorImage != null)
        {
            cursorImage.close();
        }
        return Uri.parse("");
    }
}
