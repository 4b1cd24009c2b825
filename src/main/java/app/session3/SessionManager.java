/*
 * Applies session responses to a SessionStorage and reports login transitions to a
 * ResponseCallback. onSessionUpdate is the entry point: it skips responses without an sn, compares
 * the stored login flag with the response, stores sn, tokens and names, then records a login or
 * wipes user state on logout. Token saving and the RESET/ACK step go through the SessionState's
 * KevlarClient, and both are skipped when that state is null. clearUserSessionVariables is also
 * exposed to listeners as the full user reset.
 */
package app.session3;

import app.session.SessionStorage;

import app.callback.SessionEventListener;

import app.session2.KevlarClient;
import app.session2.SessionState;

import android.text.TextUtils;

import app.callback.ResponseCallback;

import app.mapi.MapiLogger;

import app.session2.TokenPair;

import com.flipkart.rome.datatypes.response.session.v1.SessionResponse;

import java.util.Locale;

public class SessionManager implements SessionEventListener {

    private final SessionStorage sessionStore;
    private final SessionState kevlarSession;
    private final ResponseCallback listener;

    public SessionManager(SessionStorage sessionStore, ResponseCallback listener, SessionState sessionState) {
        this.sessionStore = sessionStore;
        this.listener = listener;
        this.kevlarSession = sessionState;
    }

    @Override
    public void clearJWTSessionVariables() {
        sessionStore.clearJWTTokens();
    }

    /**
     * Drops JWT tokens first, then blanks the stored sn, secure token, account id and names, sets
     * logged-out and clears cookies; the listener is null-checked here.
     */
    @Override
    public void clearUserSessionVariables() {
        clearJWTSessionVariables();

        sessionStore.saveSn("");
        sessionStore.saveSecureToken("");
        sessionStore.saveUserAccountId("");
        sessionStore.saveUserFirstName("");
        sessionStore.saveUserLastName("");
        sessionStore.saveIsLoggedIn(false);
        sessionStore.clearWhiteListedCookies();

        if (listener != null)
            listener.onClearSession();
    }

    /**
     * Expects a non-null listener and response; onSessionInfoReceived is sent for every response,
     * even one whose sn is empty and otherwise ignored.
     */
    @Override
    public void onSessionUpdate(SessionResponse sessionResponse, boolean fromUnauthorizedError) {
        listener.onSessionInfoReceived(sessionResponse);
        if (!TextUtils.isEmpty(sessionResponse.sn)) {
            // Must be read before any save below changes stored state, because both the
            // forced-logout check and the login transition compare against it.
            boolean isLoggedIn = sessionStore.isLoggedIn(); // fetch before update.
            // Fires only on a logged-in to logged-out change not caused by an unauthorized error:
            // stored true, response false, flag false gives onForcedLogout, then the wipe below.
            if (isLoggedIn != sessionResponse.loggedIn && isLoggedIn && !fromUnauthorizedError) {
                listener.onForcedLogout(sessionResponse);
            }
            sessionStore.saveSn(sessionResponse.sn);
            processResponse(sessionResponse);

            if (sessionResponse.loggedIn) {
                sessionStore.saveUserFirstName(sessionResponse.firstName);
                sessionStore.saveUserLastName(sessionResponse.lastName);
            }

            if (isLoggedIn != sessionResponse.loggedIn) {
                if (sessionResponse.loggedIn) {
                    sessionStore.saveIsLoggedIn(sessionResponse.loggedIn);
                    sessionStore.saveUserAccountId(sessionResponse.accountId);
                    MapiLogger.debug("-------account id is " + sessionResponse.accountId);
                    listener.onLoggedIn();
                    listener.onLoginStateChanged(true);
                } else {
                    // After an unauthorized error nothing is wiped and the stored login flag stays
                    // true; otherwise clearUserSessionVariables blanks sn and tokens, so sn and
                    // tokens are written again afterwards.
                    if (!fromUnauthorizedError) {
                        clearUserSessionVariables();
                        sessionStore.saveSn(sessionResponse.sn);
                        saveTokens(sessionResponse);
                        listener.onLoginStateChanged(false);
                    }
                }
            }


            // An empty secure token leaves the previously stored one in place.
            if (!TextUtils.isEmpty(sessionResponse.secureToken)) {
                sessionStore.saveSecureToken(sessionResponse.secureToken);
            }
        }
    }

    private void processResponse(SessionResponse sessionResponse) {
        saveTokens(sessionResponse);
        handleStateChange();
    }

    /**
     * RESET drops JWTs and resets the client; ACK sends the stored tokens; both then set the state
     * to NO-OP so the action runs once per state change. English-locale uppercasing makes the
     * match case-insensitive regardless of device locale.
     */
    private void handleStateChange() {

        if (kevlarSession == null) return;

        KevlarClient kevlarClient = kevlarSession.getKevlarClient();

        switch (kevlarSession.getState().toUpperCase(Locale.ENGLISH)) {

            case "RESET":
                clearJWTSessionVariables();
                kevlarClient.performReset();
                kevlarSession.setState("NO-OP");
                break;

            case "ACK":
                kevlarClient.performAcknowledgement(sessionStore.getJWTTokens());
                kevlarSession.setState("NO-OP");
                break;

            default:
                // NO-OP
                break;
        }
    }

    /**
     * The refresh-token case wins: when it applies and both tokens exist they are saved as a pair
     * with the sn; otherwise only the access token is saved, and if neither check passes nothing
     * is stored.
     */
    private void saveTokens(SessionResponse sessionResponse) {

        if (kevlarSession == null) return;

        KevlarClient kevlarClient = kevlarSession.getKevlarClient();

        if (kevlarClient.shouldRefreshRefreshToken(sessionResponse)
                && sessionResponse.at != null
                && sessionResponse.rt != null) {
            sessionStore.saveJWTTokens(new TokenPair(sessionResponse.at, sessionResponse.rt), sessionResponse.sn);
        } else if (kevlarClient.shouldRefreshAT(sessionResponse) && sessionResponse.at != null) {
            sessionStore.saveAT(sessionResponse.at, sessionResponse.sn);
        }
    }
}
