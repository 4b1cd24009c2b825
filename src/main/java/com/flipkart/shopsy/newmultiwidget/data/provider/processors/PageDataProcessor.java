/*
 * Contract for loading a screen's data for a content uri, with a flag for whether the request
 * fetches a further page.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider.processors;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public interface PageDataProcessor {
    void fetchPageData(Context context, ContentResolver contentResolver, Uri uri, boolean isPagination);

}
