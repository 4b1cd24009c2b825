package app.exception;

import error.ErrorInfo;
import app.log.Logger2;

import java.util.concurrent.TimeoutException;

public class TimeoutWrapperException extends RuntimeException {

    public ErrorInfo error;

    {
        // Every instance carries ErrorInfo 11. The timeout is logged but not kept as the cause.
        error = new ErrorInfo<>(11);
    }

    public TimeoutWrapperException(TimeoutException e) {
        Logger2.printStackTrace(e);
    }
}
