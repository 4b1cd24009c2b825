/*
 * Carries an error code string and message text, readable directly or through the accessors;
 * neither is set until a setter or direct assignment runs.
 */
package app.error;

public class ErrorInfo {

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
