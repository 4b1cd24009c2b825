package error;

import retrofit2.Response;

/**
 * Reads the error a response carries and tells the three errors the call adapter recovers from:
 * HTTP 401 asks for a new registration, 406 for a DC change, and a non-2xx answer with an
 * X-K-ACTION header for a Kevlar token refresh.
 */
public final class ErrorInfoUtils {
    public static final int TYPE_SERVER_ERROR = 9;
    public static final int TYPE_AUTHENTICATION = 4;
    public static final int TYPE_DC_CHANGE = 15;
    public static final int TYPE_KEVLAR_REFRESH = 17;

    private ErrorInfoUtils() {
    }

    /** The error of a non-2xx response, with data (the parsed error body, may be null); null for 2xx. */
    public static <E> ErrorInfo<E> fromResponse(Response<?> response, E data) {
        if (response == null || response.isSuccessful()) {
            return null;
        }
        int code = response.code();
        int type = response.headers().get("X-K-ACTION") != null ? TYPE_KEVLAR_REFRESH
                : code == 401 ? TYPE_AUTHENTICATION : code == 406 ? TYPE_DC_CHANGE : TYPE_SERVER_ERROR;
        ErrorInfo<E> errorInfo = new ErrorInfo<>(code, code, response.message(), type);
        errorInfo.envelope = data;
        return errorInfo;
    }

    public static boolean isRegistrationFailed(ErrorInfo<?> errorInfo) {
        return errorInfo != null && errorInfo.type == TYPE_AUTHENTICATION;
    }

    public static boolean isDCChangeRequest(ErrorInfo<?> errorInfo) {
        return errorInfo != null && errorInfo.type == TYPE_DC_CHANGE;
    }

    public static boolean isKevlarRefreshRequest(ErrorInfo<?> errorInfo) {
        return errorInfo != null && errorInfo.type == TYPE_KEVLAR_REFRESH;
    }
}
