package checker;

import app.callback.ResponseCallback;
import app.session.ErrorResponseChecker;
import error.ErrorInfo;
import error.ErrorInfoUtils;

import retrofit2.Response;

/**
 * The checker for calls whose type no factory knows: only the HTTP status tells an error.
 */
public final class DefaultErrorResponseChecker implements ErrorResponseChecker<Object, Object> {
    public static final DefaultErrorResponseChecker INSTANCE = new DefaultErrorResponseChecker();

    private DefaultErrorResponseChecker() {
    }

    @Override
    public ErrorInfo<Object> checkResponseForError(Response<Object> response, ResponseCallback callback) {
        return ErrorInfoUtils.fromResponse(response, null);
    }
}
