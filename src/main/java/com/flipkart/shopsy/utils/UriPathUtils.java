/*
 * Rebuilds a URI without its last given number of path segments, keeping the scheme, authority,
 * query and fragment.
 */
package com.flipkart.shopsy.utils;

import android.net.Uri;

import java.util.List;

public class UriPathUtils {

    public static Uri getUriWithoutLastNPathParts(Uri uri, int parts) {
        final List<String> pathSegments = uri.getPathSegments();
        Uri.Builder builder = uri.buildUpon();
        // Clears the path so only the leading segments are re-appended: for /a/b/c with parts 1,
        // sizeToConsider is 2, giving /a/b.
        builder.encodedPath(null);
        int sizeToConsider = pathSegments.size() - parts;
        // When parts is at least the segment count, nothing is appended and the path stays empty.
        if (sizeToConsider > 0) {
            for (int i = 0; i < sizeToConsider; i++) {
                builder.appendPath(pathSegments.get(i));
            }
        }
        return builder.build();
    }
}
