package app.exception;

import error.ErrorInfo;
import app.log.Logger2;

public class InterruptedWrapperException extends RuntimeException {

    public ErrorInfo error;

    {
        // Every instance carries ErrorInfo 12. The interruption is logged but not kept as the
        // cause.
        error = new ErrorInfo<>(12);
    }

    public InterruptedWrapperException(InterruptedException e) {
        Logger2.printStackTrace(e);
    }
}
