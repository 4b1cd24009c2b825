/*
 * Checked exception that carries an ErrorInfo so callers can read the failure details.
 */
package error.result;

import error.ErrorInfo;

public class ResultException extends Exception {
    public ErrorInfo result;

    public ResultException(ErrorInfo result) {
        this.result = result;
    }
}
