package app.callback;

import com.flipkart.rome.datatypes.response.session.v1.SessionResponse;

/**
 * Receives the SESSION block of each response and clears the stored session.
 */
public interface SessionEventListener {

    void clearJWTSessionVariables();

    void clearUserSessionVariables();

    void onSessionUpdate(SessionResponse sessionResponse, boolean fromUnauthorizedError);
}
