/*
 * Checked exception that carries an ErrorInfo; no message is passed on, so getMessage returns
 * null.
 */
package errors;

import error.ErrorInfo;

public class WrappedFetchException extends Exception {

    public ErrorInfo errorInfo;

    public WrappedFetchException(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }
}
