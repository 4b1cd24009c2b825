/*
 * Removes one product from the wishlist. It first deletes the local row and flags the screen for
 * refresh. For a logged-in user it then sends the server delete, and WishlistDeleteCallback shows
 * the result. For a logged-out user it shows the removed toast at once.
 */
package wishlist;

import android.content.Context;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.init.FlipkartApplication;

import java.util.HashMap;

class WishlistDeleteTask implements Runnable {

    final Context context;

    final String productId;

    WishlistDeleteTask(String productId, Context context) {
        this.productId = productId;
        this.context = context;
    }

    @Override
    public void run() {
        WishlistContentOps.delete(this.productId, this.context);
        if(WishlistContentOps.isUserLoggedIn()) {
            FlipkartApplication.getMAPIHttpService().deleteFromWishlist(
                    productId, new HashMap<>()).enqueue(
                    new WishlistDeleteCallback(this));
        } else {
            // No callback will run for a logged-out user, so the success toast is shown here
            // instead.
            WishlistContentOps.showToastOnMain(context.getString(R.string.removed_from_wishlist_msg), context);
        }
    }

}
