/*
 * Adds one product to the wishlist. It first inserts the local row and flags the Wishlist screen
 * for refresh. Then, only for a logged-in user, it sends the add to the server, and
 * WishlistAddCallback handles the reply.
 */
package wishlist;

import android.content.Context;

import com.flipkart.shopsy.init.FlipkartApplication;

import java.util.HashMap;

class WishlistAddTask implements Runnable {

    final Context context;

    final String productId;

    WishlistAddTask(String productId, Context context) {
        this.productId = productId;
        this.context = context;
    }

    @Override
    public void run() {
        WishlistContentOps.add(this.productId, this.context);
        // A logged-out user keeps only the local row, and no request is sent.
        if(WishlistContentOps.isUserLoggedIn()) {
            FlipkartApplication.getMAPIHttpService().addToWishlist(
                    productId, new HashMap<>()).enqueue(
                    new WishlistAddCallback(this));
        }
    }

}
