package error;

/**
 * Why an API call failed: the HTTP status, the status code of the response envelope, a
 * message, the kind of failure, and the error envelope or the exception where there is one.
 */
public class ErrorInfo<E> {
    public int errorCode;
    public int responseCode;
    public String message;
    public int type;
    public E envelope;
    public Throwable throwable;

    public ErrorInfo() {
    }

    public ErrorInfo(int type) {
        this.type = type;
    }

    public ErrorInfo(Throwable throwable) {
        this.throwable = throwable;
        this.message = throwable != null ? throwable.getMessage() : null;
        this.errorCode = this.responseCode = -1;
    }

    public ErrorInfo(int errorCode, int responseCode, String message, int type) {
        this.errorCode = errorCode;
        this.responseCode = responseCode;
        this.message = message;
        this.type = type;
    }
}
