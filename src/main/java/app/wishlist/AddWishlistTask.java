package app.wishlist;

import android.content.Context;

import com.flipkart.shopsy.init.FlipkartApplication;

import java.util.HashMap;

/**
 * Saves a product to the local wishlist and, when logged in, to the server.
 */
class AddWishlistTask implements Runnable {
    final Context context;
    final String productId;

    AddWishlistTask(String productId, Context context) {
        this.productId = productId;
        this.context = context;
    }

    public void run() {
        // The local insert comes first; AddWishlistCallback deletes it again if the server call
        // fails.
        WishlistHelper.add(productId, context);
        if (WishlistHelper.isLoggedIn2()) {
            FlipkartApplication.getMAPIHttpService().addToWishlist(productId, new HashMap())
                    .enqueue(new AddWishlistCallback(this));
        }
    }
}
