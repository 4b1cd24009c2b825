/*
 * Handles the result of the server add started by WishlistAddTask. The local row is already
 * inserted by then, so success does nothing.
 */
package wishlist;

import com.flipkart.shopsy.R;

import error.messages.ErrorMessages;

import error.ErrorInfo;

import app.network3.ResultCallback2;

import app.pagedresult.ResultWrapper;

class WishlistAddCallback extends ResultCallback2<ResultWrapper, Object> {

    final WishlistAddTask task;

    WishlistAddCallback(WishlistAddTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(ResultWrapper wishlistResponse) {

    }

    /**
     * Undoes the add when the server call fails.
     */
    @Override
    public void errorReceived(ErrorInfo errorInfo) {
        // Fills error_msg with the text that ErrorMessages gives for this error, and shows it on
        // the main thread.
        WishlistContentOps.showToastOnMain(task.context.getString(R.string.error_msg, ErrorMessages.getErrorMessage(task.context, errorInfo)), task.context);
        // Removes the row inserted in WishlistAddTask.run, together with the screen refresh
        // update.
        WishlistContentOps.delete(this.task.productId, this.task.context);
    }

}
