/*
 * For each call type, builds a checker that reads Retrofit responses whose declared type is
 * ApiEnvelope, and returns null for any other type. Within the checker the order is fixed: parse
 * any error body, pick the envelope, pass on session and meta info, and only then decide the
 * error.
 */
package app.processor;

import app.callback.ResponseCallback;
import app.cart.model.ApiEnvelope;
import app.session.ErrorCheckerFactory;
import app.session.ErrorResponseChecker;
import app.callback.SessionEventListener;
import error.ErrorInfo;
import error.ErrorInfoUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import retrofit2.Response;

/**
 * Checkers for calls that answer with an ApiEnvelope: each envelope's SESSION goes to the session
 * manager and its META_INFO to the event callback; an error envelope (non-2xx, or an ERROR_CODE in
 * a 2xx answer) becomes the ErrorInfo, with the envelope parsed as the call's error type as data.
 */
public class SessionResponseProcessorFactory implements ErrorCheckerFactory {
    private final Gson gson;
    /**
     * Receives each envelope's session, together with whether the reply was an HTTP 401.
     */
    private final SessionEventListener sessionManager;

    public SessionResponseProcessorFactory(Gson gson, SessionEventListener sessionManager) {
        this.gson = gson;
        this.sessionManager = sessionManager;
    }

    @Override
    public ErrorResponseChecker<?, ?> getInstance(Type type, final Type errorType) {
        // Only types whose raw class is exactly ApiEnvelope get a checker, so a subclass of
        // ApiEnvelope also gets null.
        if (TypeToken.get(type).getRawType() != ApiEnvelope.class) {
            return null;
        }
        return new ErrorResponseChecker<ApiEnvelope<Object>, ApiEnvelope<Object>>() {
            @Override
            public ErrorInfo<ApiEnvelope<Object>> checkResponseForError(Response<ApiEnvelope<Object>> response, ResponseCallback callback) {
                ApiEnvelope<Object> error = null;
                // The error body is parsed only for non-2xx replies. A body that fails to parse
                // leaves error null instead of throwing, so a malformed error reply still reaches
                // the steps below.
                if (!response.isSuccessful() && response.errorBody() != null) {
                    try {
                        error = gson.fromJson(response.errorBody().charStream(), errorType);
                    } catch (RuntimeException unreadable) {
                        error = null;
                    }
                }
                // Uses the 2xx body when there is one, otherwise the parsed error envelope; both
                // may be null, and then the session and meta steps are skipped.
                ApiEnvelope<Object> envelope = response.body() != null ? response.body() : error;
                if (envelope != null && envelope.session != null) {
                    // The second argument is true only when the reply's HTTP code is 401.
                    sessionManager.onSessionUpdate(envelope.session, response.code() == 401);
                }
                // Meta info is passed on only when a callback was given and the envelope carries
                // it.
                if (envelope != null && envelope.metaInfo != null && callback != null) {
                    callback.onResponseMetaInfoReceived(envelope.metaInfo, envelope.response);
                }
                // ErrorInfoUtils decides first from the response and the parsed error. Only when
                // it returns null does an ERROR_CODE in the envelope count. For example, a 200
                // reply whose envelope has errorCode set yields ErrorInfo with code 200, that code
                // and message, and TYPE_SERVER_ERROR.
                ErrorInfo<ApiEnvelope<Object>> errorInfo = ErrorInfoUtils.fromResponse(response, error);
                if (errorInfo == null && envelope != null && envelope.errorCode != null) {
                    errorInfo = new ErrorInfo<>(response.code(), envelope.errorCode, envelope.errorMessage, ErrorInfoUtils.TYPE_SERVER_ERROR);
                    errorInfo.envelope = envelope;
                }
                // Null when neither the utility nor the envelope's error code marked an error.
                return errorInfo;
            }
        };
    }
}
