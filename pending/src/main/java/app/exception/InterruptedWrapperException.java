package app.exception;

import failure.FailureInfo;
import app.log.Logger2;

public class InterruptedWrapperException extends RuntimeException {

    public FailureInfo error;

    {
        // Every instance carries FailureInfo 12. The interruption is logged but not kept as the
        // cause.
        error = new FailureInfo<>(12);
    }

    public InterruptedWrapperException(InterruptedException e) {
        Logger2.printStackTrace(e);
    }
}
