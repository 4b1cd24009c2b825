/*
 * Runnable that first deletes a product from the local wishlist. If the user is logged in, it then
 * sends the delete to the server with a callback that restores the product on failure. Logged-out
 * users get the success toast at once, since no server call is made.
 */
package app.wishlist;

import android.content.Context;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.init.FlipkartApplication;

import java.util.HashMap;

/**
 * Removes a product from the local wishlist and, when logged in, from the server.
 */
class DeleteWishlistTask implements Runnable {
    final Context context;
    final String productId;

    DeleteWishlistTask(String productId, Context context) {
        this.productId = productId;
        this.context = context;
    }

    public void run() {
        // This runs before the server call, and DeleteWishlistCallback depends on it, re-adding
        // the product if that call fails.
        WishlistHelper.delete(productId, context);
        if (WishlistHelper.isLoggedIn2()) {
            FlipkartApplication.getMAPIHttpService().deleteFromWishlist(productId, new HashMap())
                    .enqueue(new DeleteWishlistCallback(this));
        } else {
            WishlistHelper
                    .showToastOnMainThread(context.getString(R.string.delete_from_wishlist_success), context);
        }
    }
}
