package app.exception;

import error.ErrorInfo;
import errors.WrappedFetchException;

public class WrappedRequestException extends RuntimeException {

    public ErrorInfo error;

    public WrappedRequestException(Exception e) {
        // Reuses the failure carried by a WrappedFetchException cause. Any other cause, including
        // null, gets ErrorInfo 10.
        if (e.getCause() instanceof WrappedFetchException) {
            this.error = ((WrappedFetchException) e.getCause()).errorInfo;
        } else {
            this.error = new ErrorInfo<>(10);
        }
    }
}
