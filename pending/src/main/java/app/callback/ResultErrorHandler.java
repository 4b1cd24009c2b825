/*
 * Callback contract for reporting a failed result and deciding whether it should be retried.
 */
package app.callback;

import app.result.Result;

public interface ResultErrorHandler {
    void onError(Result<Object> log, Throwable e);

    boolean shouldRetry();
}
