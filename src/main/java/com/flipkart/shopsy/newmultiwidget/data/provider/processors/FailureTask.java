/*
 * Runs on a background runner after a failed page fetch: it sets the screen's row to the ERROR
 * state with the error message, and logs a crash event and stack trace when the error has a
 * throwable.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider.processors;

import error.ErrorInfo;

import app.crash.CrashLogger;
import app.log.Logger2;

class FailureTask implements Runnable {
    final ErrorInfo error;
    final NetworkCallback networkCallback;

    FailureTask(NetworkCallback networkCallback, ErrorInfo error) {
        this.networkCallback = networkCallback;
        this.error = error;
    }

    @Override
    public void run() {
        networkCallback.processor.setScreenStateWithMessage(networkCallback.resolver, networkCallback.screenName, "ERROR", error.message);
        // An error without a throwable only changes the screen state and is not logged.
        if (error.throwable != null) {
            CrashLogger.logCustomEvents("MWProcessor_onFailure", "error", error
                    .responseCode + " | " + error.errorCode + " | " + error.message);
            Logger2.printStackTrace(error.throwable);
        }

    }
}
