/*
 * Error code and message pair with plain getters and setters, and the same fields are also public,
 * so both routes reach one value.
 */
package app.status;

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
