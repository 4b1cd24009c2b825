package app.exception;

import failure.FailureInfo;
import errors.WrappedFetchException;

public class WrappedRequestException extends RuntimeException {

    public FailureInfo error;

    public WrappedRequestException(Exception e) {
        // Reuses the failure carried by a WrappedFetchException cause. Any other cause, including
        // null, gets FailureInfo 10.
        if (e.getCause() instanceof WrappedFetchException) {
            this.error = ((WrappedFetchException) e.getCause()).failure;
        } else {
            this.error = new FailureInfo<>(10);
        }
    }
}
