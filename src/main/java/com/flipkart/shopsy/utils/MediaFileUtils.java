/*
 * Resolves a per-app "media" directory under either external app storage or the internal cache,
 * then creates, finds or deletes files in named subfolders of it. Each create and lookup method
 * first calls the resolver below with a storage key and then works inside media/<folderName>. The
 * create methods make that subfolder when it is missing. The image and video makers get unique
 * timestamped temp names, while createFile replaces a named file with an empty one. String helpers
 * map a storage type to a key, look up a MIME type from a URL and derive a thumbnail path.
 */
package com.flipkart.shopsy.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.flipkart.shopsy.permissions.PermissionResolver;
import com.flipkart.shopsy.permissions.PermissionType;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaFileUtils {

    /**
     * @return a temp jpg image file under the given folder of the "media" directory from the storage location provided
     */
    public static File createAppImageFile(Context context, String storageLocation, String folderName) throws IOException {
        File cacheDir = getFlipkartMediaFolder(context, storageLocation);
        String mediaFolder = folderName;
        File galleryFolder = new File(cacheDir, mediaFolder);
        if (!galleryFolder.exists()) {
            galleryFolder.mkdirs();
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // createTempFile adds random digits between this prefix and the suffix, so two calls in
        // the same second still get distinct names, shaped like JPEG_yyyyMMdd_HHmmss_<digits>.jpg.
        String imageFileName = "JPEG_" + timeStamp + "_";
        return File.createTempFile(imageFileName, ".jpg", galleryFolder);
    }

    public static File createAppVideoFile(Context context, String storageLocation, String folderName) throws IOException {
        File mediaFolder = getFlipkartMediaFolder(context,storageLocation);
        String VideoFolder = folderName;

        File galleryFolder = new File(mediaFolder, VideoFolder);
        if (!galleryFolder.exists()) {
            galleryFolder.mkdirs();
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Same naming scheme as images but with the .mp4 suffix, giving
        // VIDEO_yyyyMMdd_HHmmss_<digits>.mp4.
        String videoFileName = "VIDEO_" + timeStamp + "_";

        return File.createTempFile(videoFileName, ".mp4",
                galleryFolder);
    }


    public static File createFile(Context context, String storageLocation, String folderName,String fileName) throws IOException {
        File mediaFolder = getFlipkartMediaFolder(context,storageLocation);
        String rootFolder = folderName;

        File dir = new File(mediaFolder, rootFolder);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir, fileName);
        // An existing file of this name is deleted first, so the caller gets a new empty file
        // rather than the old contents.
        if(file.exists()){
            file.delete();
        }
        file.createNewFile();
        return file;
    }

    public static boolean deleteDir(File rootFolder, String rootFileName) {
        File file = new File(rootFolder, rootFileName);
        // File.delete removes only a file or an empty directory, and returns false for a non-empty
        // directory or a path that does not exist.
        return file.delete();
    }

    public static File getFile(Context context, String storageLocation, String folderName,String fileName) throws IOException {
        File mediaFolder = getFlipkartMediaFolder(context,storageLocation);
        String mediaFolderName = folderName;
        File galleryFolder = new File(mediaFolder, mediaFolderName);
        // Unlike the create methods, this never makes folders; it returns null when either the
        // subfolder or the file is missing.
        if (galleryFolder.exists()) {
            File file = new File(galleryFolder, fileName);
            if(file.exists()){
                return file;
            }
        }
        return null;
    }


    /**
     * @return File cacheDir will get a 'media' subdirectory
     */
    public static File getFlipkartMediaFolder(Context context, String externalStorageFlipkartFolder) throws IOException {
        File cacheDir = null;
        // On the external path a missing write permission raises IOException instead of falling
        // back, while an unmounted, read-only or unwritable location falls through to the internal
        // cache below.
        if ("EXTERNAL_STORAGE_FLIPKART_FOLDER".equals(externalStorageFlipkartFolder)) {
            if(!PermissionResolver.hasPermission(context,PermissionType.WRITE_EXTERNAL_STORAGE)){
                throw new IOException("Permission denied");
            }
            String state = Environment.getExternalStorageState();
            boolean mExternalStorageAvailable = false;
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // We can read and write the media
                mExternalStorageAvailable = true;
            } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                // We can only read the media, so it is not used
            }
            File baseDirectory = null;
            if (mExternalStorageAvailable) {
                baseDirectory = context.getExternalFilesDir(null);
            }
            if (baseDirectory != null && baseDirectory.canWrite()) {
                cacheDir = baseDirectory;
                return new File(cacheDir,"media");
            }
        }
        // Keys other than these two, including the INTERNAL value that mapStorageType returns,
        // reach the same cache directory through the fallback at the end.
        if ("INTERNAL_STORAGE_CACHE_FOLDER".equals(externalStorageFlipkartFolder)) {
            cacheDir = context.getCacheDir();
            return new File(cacheDir,"media");
        }
        // Fall back to the internal cache directory
        cacheDir = context.getCacheDir();
        return new File(cacheDir,"media");
    }

    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension.toLowerCase());
            // The lowercase extension is tried first and the uppercase form only if that finds
            // nothing; a null result means neither form has a mapping.
            if (TextUtils.isEmpty(type)) {
                type = mime.getMimeTypeFromExtension(extension.toUpperCase());
            }
        }
        return type;
    }

    public static String getThumbnailPath(String localPath,String toExtension) {
        String localThumbnailPath;
        int lastIndexOf = localPath.lastIndexOf(".");
        // Position 0 is excluded, so a name that only starts with a dot gets no extension swap:
        // "v.mp4" with "jpg" gives "v_thumb.jpg", while "clip" gives "clip_thumb" with no
        // extension added.
        if (lastIndexOf > 0) {
            localThumbnailPath = localPath.substring(0, lastIndexOf) + "_thumb." + toExtension;
        } else {
            localThumbnailPath = localPath + "_thumb";
        }
        return localThumbnailPath;
    }

    public static String mapStorageType(String storageType) {

        /**
         * INTERNAL - INTERNAL_STORAGE_FLIPKART_FOLDER
         */
        if(storageType.equalsIgnoreCase("INTERNAL")){
            return "INTERNAL_STORAGE_FLIPKART_FOLDER";
        }
        // Any value other than a case-insensitive "internal", including an empty string, selects
        // the external key; a null type throws NullPointerException at the check above.
        return   "EXTERNAL_STORAGE_FLIPKART_FOLDER";
    }
}
