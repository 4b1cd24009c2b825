package app.exception;

import failure.FailureInfo;
import app.log.Logger2;

import java.util.concurrent.TimeoutException;

public class TimeoutWrapperException extends RuntimeException {

    public FailureInfo error;

    {
        // Every instance carries FailureInfo 11. The timeout is logged but not kept as the cause.
        error = new FailureInfo<>(11);
    }

    public TimeoutWrapperException(TimeoutException e) {
        Logger2.printStackTrace(e);
    }
}
