/*
 * Handles the server reply to a wishlist add. On error it shows a failure toast that carries the
 * resolved error message. Success needs no action, because the task already stored the product
 * locally.
 */
package app.wishlist;

import app.errors.ErrorMessages;
import error.ErrorInfo;
import app.network3.ResultCallback2;
import app.pagedresult.ResultWrapper;

import com.flipkart.shopsy.R;

/**
 * Reverts the local add when the server call fails.
 */
class AddWishlistCallback extends ResultCallback2<ResultWrapper, Object> {
    final AddWishlistTask task;

    AddWishlistCallback(AddWishlistTask task) {
        this.task = task;
    }

    @Override
    public void errorReceived(ErrorInfo errorInfo) {
        WishlistHelper.showToastOnMainThread(
                task.context.getString(R.string.wishlist_update_fail, new Object[]{ErrorMessages
                        .getErrorMessage(task.context, errorInfo)}),
                task.context);

        // This undoes the local insert that the task made before sending the request, so the
        // product no longer shows as wishlisted.
        WishlistHelper.delete(task.productId, task.context);
    }

    @Override
    public void onSuccess(ResultWrapper resultWrapper) {

    }
}
