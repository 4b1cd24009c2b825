/*
 * Wishlist widget whose retry path requests the next page from a content provider on a background
 * thread.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.database.Cursor;
import android.net.Uri;

import com.flipkart.shopsy.utils.AsyncRunner;
import com.flipkart.shopsy.utils.WishListUtils;

public class WishlistWidget extends PaginationLoaderWidget {

    @Override
    protected void callPaginatedApiForRetry() {
        // The flag blocks duplicate requests while one is pending. This code never clears it. The
        // cursor is closed right away without reading rows.
        if (!paginationRequested) {
            paginationRequested = true;
            AsyncRunner.runAsyncParallel(new Runnable() {
                @Override
                public void run() {
                    Uri uri = WishListUtils.getWishListPaginatedUri(widgetId);
                    Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            });
        }
    }
}
