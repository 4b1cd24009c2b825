/*
 * Status result with an updated flag, a message and an error code, each reachable as a public
 * field and through plain getters and setters; updated defaults to false and the strings to null.
 */
package app.status;

public class ApiStatus {

    public boolean updated;
    public String message;
    public String errorCode;


    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }
}
