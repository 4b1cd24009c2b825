/*
 * Queues file downloads through the system DownloadManager, either into the app's own external
 * files directory or into the public Downloads folder. The public-folder path checks storage write
 * permission, resolves relative URLs against a configured host, picks a file name, adds session
 * headers for recognised hosts plus any caller headers, then enqueues. The shorter overload sends
 * no extra headers. Request failures are logged: the public path also shows a toast, and the
 * app-directory path returns -1 instead of a download id.
 */
package com.flipkart.shopsy.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.flipkart.android.configmodel.FileDownloaderConfig;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.permissions.PermissionResolver;
import com.flipkart.shopsy.permissions.PermissionType;

import java.io.File;
import java.util.Map;

import app.crash.CrashLogger;

public class DownloadUtils {

    /**
     * Delegates to the six-argument overload with null headers, so only the session headers for
     * recognised hosts can be sent.
     */
    public static void downloadFile(Context context, String url, String mimeType, boolean isAbsoluteUrl, String fileName) {
        downloadFile(context, url, mimeType, isAbsoluteUrl, fileName, null);
    }

    /**
     * Returns the DownloadManager id of the queued download, or -1 when the service is unavailable
     * or building or enqueuing the request throws; unlike the public-folder overload, no storage
     * permission check is made.
     */
    public static long downloadFileToAppDirectory(Context context, String appDirectoryType, String path, String url) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager == null) {
            return -1;
        }
        Uri downloadUri = Uri.parse(url);

        try {
            // getExternalFilesDir can return null when external storage is unavailable, and File
            // with a null parent resolves path on its own.
            File downloadDestination = new File(context.getExternalFilesDir(appDirectoryType), path);
            /* Remove any existing file at the destination before downloading again. */
            if (downloadDestination.exists()) {
                downloadDestination.delete();
            }
            Uri destinationUri = Uri.fromFile(downloadDestination);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri)
                    .setDestinationUri(destinationUri)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            // The returned id lets the caller query or cancel this download later.
            return downloadManager.enqueue(request);
        }catch (SecurityException | IllegalStateException | IllegalArgumentException e) {
            CrashLogger.logException(e);
            return -1;
        }
    }

    public static void downloadFile(Context context, String url, String mimeType, boolean isAbsoluteUrl, String fileName, Map<String, String> headers) {
        // Without the permission it returns silently, with no toast and nothing queued.
        if (!PermissionResolver.hasPermission(context, PermissionType.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager == null) {
            return;
        }
        Uri downloadUri;
        if (!isAbsoluteUrl) {
            FileDownloaderConfig downloadConfig = FlipkartApplication.getConfigManager().getDownloadConfig();
            if (downloadConfig == null) {
                return;
            }
            downloadUri = Uri.parse(downloadConfig.fileDownloaderHost + url);
            url = downloadConfig.fileDownloaderHost + url;
        } else {
            downloadUri = Uri.parse(url);
        }

        // A null or empty name is replaced by one guessed from the URL and MIME type.
        if (TextUtils.isEmpty(fileName)) {
            fileName = URLUtil.guessFileName(url, null, mimeType);
        }
        try {
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            // allowScanningByMediaScanner lets the media scanner index the saved file, and the
            // notification stays after completion.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setMimeType(mimeType).allowScanningByMediaScanner();

            // Session headers (user agent, sn, secure cookie) are added only when the URL's host
            // passes this check, so they are not sent to other servers.
            if (URLUtils.isValidFlipkartHostNameInUrl(url)) {
                request.addRequestHeader("X-User-Agent", FlipkartApplication.getSessionManager().getUserAgent())
                        .addRequestHeader("sn", FlipkartApplication.getSessionManager().getSn())
                        .addRequestHeader("secureCookie", FlipkartApplication.getSessionManager().getSecureCookie());
            }

            // Caller headers are added after the session ones, and entries with a null or empty
            // key or value are skipped.
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!StringUtils.isNullOrEmpty(key) && !StringUtils.isNullOrEmpty(value)) {
                        request.addRequestHeader(key, value);
                    }
                }
            }
            downloadManager.enqueue(request);
        } catch (SecurityException | IllegalStateException | IllegalArgumentException e) {
            // The Request constructor throws IllegalArgumentException for non-HTTP(S) URIs, and
            // setDestinationInExternalPublicDir throws IllegalStateException when the directory
            // cannot be used. Either case ends here with a logged exception and a failure toast.
            CrashLogger.logException(e);
            Toast.makeText(context, R.string.download_failed, Toast.LENGTH_LONG).show();
        }

    }

}
