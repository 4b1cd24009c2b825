/*
 * Derives a file name from a Uri and builds a destination Uri under the app's private crop folder.
 * For content URIs, getFileName prefers the provider's display name; otherwise it falls back to
 * the last path segment. getSaveUri calls it and then compares canonical paths to confirm that the
 * resulting file stays inside the crop folder. If it does not, getSaveUri throws.
 */
package app.files2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    public static String getFileName(Uri uri, Context context) {
        String result = null;
        String scheme = uri.getScheme();
        if (!TextUtils.isEmpty(scheme)) {
            if (scheme.equals("content")) {
                // A null projection asks for all columns; a null cursor falls through to the path
                // fallback below.
                Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                        }
                    } finally {
                        // The cursor is closed in finally so it is released even if reading the
                        // row throws.
                        cursor.close();
                    }
                }
            }
        }

        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }

        return result;
    }

    public static Uri getSaveUri(String fileUrl, Context context) {
        File cacheFolder = new File(context.getFilesDir(), "crop");
        if (!cacheFolder.exists()) {
            cacheFolder.mkdir();
        }

        String saveFileName = getFileName(Uri.parse(fileUrl), context);

        File finalSavePath = new File(cacheFolder, saveFileName);
        // A provider display name such as .. resolves to the files directory itself, fails the
        // prefix test and is rejected here.
        if (!isInsideFolder(cacheFolder, finalSavePath)) {
            throw new IllegalArgumentException("Invalid file name: " + saveFileName);
        }

        return Uri.fromFile(finalSavePath);
    }

    private static boolean isInsideFolder(File folder, File file) {
        try {
            // Appending the separator stops a sibling folder such as crop2 from passing the crop
            // prefix test.
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            // A failure to resolve canonical paths counts as outside, so getSaveUri throws.
            return false;
        }
    }
}
