/*
 * Error handler that ignores every error it is given and never asks for a retry.
 */
package app.callback;

import app.result.Result;

public class NoOpErrorHandler implements ResultErrorHandler {

    @Override
    public boolean shouldRetry() {
        return false;
    }

    @Override
    public void onError(Result<Object> logEvent, Throwable t) {

    }
}
