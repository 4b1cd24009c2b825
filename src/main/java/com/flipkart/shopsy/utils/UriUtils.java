/*
 * Rebuilds a Uri with its last n path segments dropped and keeps scheme, authority, query and
 * fragment; an n at or above the segment count leaves an empty path.
 */
package com.flipkart.shopsy.utils;

import android.net.Uri;

import java.util.List;

public class UriUtils {

    public static Uri getUriWithoutLastNPathParts(Uri uri, int n) {
        List<String> parts = uri.getPathSegments();
        Uri.Builder ub = uri.buildUpon();
        ub.encodedPath(null);

        int limit = parts.size() - n;
        if (limit > 0) {
            for (int i = 0; i < limit; i++) {
                ub.appendPath(parts.get(i));
            }
        }

        return ub.build();
    }
}
