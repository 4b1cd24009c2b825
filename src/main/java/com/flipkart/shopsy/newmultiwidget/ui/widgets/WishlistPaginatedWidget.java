/*
 * Retries loading a paginated wishlist by querying the content provider for this widget's
 * paginated URI on a background thread.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.database.Cursor;
import android.net.Uri;

import com.flipkart.shopsy.utils.AsyncRunner;
import com.flipkart.shopsy.utils.WishListUtils;

public class WishlistPaginatedWidget extends PaginationWidget {
    private boolean isRetrying;

    @Override
    protected void callPaginatedApiForRetry() {
        // Only a call made while isRetrying is false starts a query; later calls do nothing, and
        // the returned cursor is closed without being read.
        if (!isRetrying) {
            isRetrying = true;
            AsyncRunner.runAsyncParallel(new Runnable() {
                @Override
                public void run() {
                    Uri paginatedUri = WishListUtils.getWishListPaginatedUri(widgetId);
                    Cursor c = getContext().getContentResolver().query(paginatedUri, null,
                            null, null, null);
                    if (c != null) {
                        c.close();
                    }
                }
            });
        }
    }
}
