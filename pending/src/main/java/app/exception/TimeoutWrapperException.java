package app.exception;

import failure.FailureInfo;
import log.Logger;

import java.util.concurrent.TimeoutException;

public class TimeoutWrapperException extends RuntimeException {

    public FailureInfo error;

    {
        // Every instance carries FailureInfo 11. The timeout is logged but not kept as the cause.
        error = new FailureInfo<>(11);
    }

    public TimeoutWrapperException(TimeoutException e) {
        Logger.printStackTrace(e);
    }
}
