/*
 * Holds an error code and a message as public fields that plain getters and setters also reach;
 * both start null until set.
 */
package app.error;

public class ErrorDetails {

    public String errorCode;
    public String message;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
