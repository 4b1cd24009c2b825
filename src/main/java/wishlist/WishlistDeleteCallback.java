/*
 * Handles the result of the server delete started by WishlistDeleteTask. On success it shows the
 * removed message. On error it shows the error text and reinserts the product locally through add,
 * which also flags the Wishlist screen for refresh.
 */
package wishlist;

import com.flipkart.shopsy.R;

import error.messages.ErrorMessages;

import error.ErrorInfo;

import app.network3.ResultCallback2;

import app.pagedresult.ResultWrapper;

class WishlistDeleteCallback extends ResultCallback2<ResultWrapper, Object> {

    final WishlistDeleteTask task;

    WishlistDeleteCallback(WishlistDeleteTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(ResultWrapper wishlistResponse) {
        WishlistContentOps.showToastOnMain(task.context.getString(R.string.removed_from_wishlist_msg), task.context);
    }

    @Override
    public void errorReceived(ErrorInfo errorInfo) {
        WishlistContentOps.showToastOnMain(task.context.getString(R.string.error_msg, ErrorMessages.getErrorMessage(task.context, errorInfo)), task.context);
        // The restored row gets the current time, so getAllPids now lists it first rather than in
        // its old place.
        WishlistContentOps.add(this.task.productId, this.task.context);
    }

}
