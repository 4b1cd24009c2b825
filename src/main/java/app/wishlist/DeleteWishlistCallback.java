/*
 * Handles the server reply to a wishlist delete. On error it shows a failure toast with the
 * resolved error message and adds the product back locally. On success it shows the delete success
 * toast.
 */
package app.wishlist;

import app.errors.ErrorMessages;
import error.ErrorInfo;
import app.network3.ResultCallback2;
import app.pagedresult.ResultWrapper;

import com.flipkart.shopsy.R;

/**
 * Reverts the local delete when the server call fails.
 */
class DeleteWishlistCallback extends ResultCallback2<ResultWrapper, Object> {
    final DeleteWishlistTask task;

    DeleteWishlistCallback(DeleteWishlistTask task) {
        this.task = task;
    }

    @Override
    public void errorReceived(ErrorInfo errorInfo) {
        WishlistHelper.showToastOnMainThread(
                task.context.getString(R.string.wishlist_update_fail, new Object[]{ErrorMessages
                        .getErrorMessage(task.context, errorInfo)}),
                task.context);
        // This re-inserts the product with the current time, so getAllPids lists the restored
        // entry as newest rather than in its old place.
        WishlistHelper.add(task.productId, task.context);
    }

    @Override
    public void onSuccess(ResultWrapper resultWrapper) {
        WishlistHelper.showToastOnMainThread(task.context.getString(R.string.delete_from_wishlist_success), task.context);

    }
}
