/*
 * Adds session, device and debug headers to outgoing requests, and from each response writes the
 * secure cookie, the client state and the whitelisted cookies back into SessionStorage before
 * notifying a callback. addHeaders fills a map supplied by the caller using the session and
 * per-request annotations, and onResponse does the write-back. The session is shared state between
 * the two: a secureCookie saved from a 200 response is sent on later HTTPS requests, and stored
 * whitelisted cookies feed the Cookie header. The short constructor leaves clientState and
 * whiteListedCookies null, which turns off the Kevlar header, state updates and cookie handling.
 */
package app.interceptor;

import app.network.NetworkInterceptor;
import app.callback.ResponseCallback;
import app.session.SessionStorage;
import app.session2.SessionState;
import app.mapi.MapiLogger;
import app.network3.RequestAnnotations;
import cookie.CookieUtils;

import android.accounts.NetworkErrorException;
import android.text.TextUtils;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public class RequestHeaderInterceptor implements NetworkInterceptor {
    private final SessionState clientState;
    private final boolean isProduction;
    private final ResponseCallback responseCallback;
    private final SessionStorage session;
    /**
     * When null, cookies are neither sent nor stored; when empty, any response carrying set-cookie
     * clears the stored cookies.
     */
    private final ArrayList<String> whiteListedCookies;

    public RequestHeaderInterceptor(SessionStorage session, boolean isProduction, ResponseCallback responseCallback) {
        this(session, null, null, responseCallback, isProduction);
    }

    public RequestHeaderInterceptor(SessionStorage session, SessionState state, ArrayList<String> whiteListedCookies, ResponseCallback responseCallback, boolean isProduction) {
        this.session = session;
        this.clientState = state;
        this.whiteListedCookies = whiteListedCookies;
        this.responseCallback = responseCallback;
        this.isProduction = isProduction;
    }

    private void addKevlarSessionHeader(Map<String, String> headers, Headers requestHeaders) {
        SessionState sessionState = this.clientState;
        // Skipped when there is no client state or header map; otherwise the Kevlar client
        // receives the JWT tokens, the request headers and the current state.
        if (sessionState != null && headers != null) {
            sessionState.getKevlarClient().addKevlarSessionKeysHeader(this.session.getJWTTokens(), requestHeaders, headers, this.clientState.getState());
        }
    }

    private void addSecureCookie(Map<String, String> headers) {
        String secureCookie = this.session.getSecureCookie();
        if (!TextUtils.isEmpty(secureCookie)) {
            headers.put("secureCookie", secureCookie);
        }
    }

    private void addSecureToken(Map<String, String> headers, Headers requestHeaders) {
        String registerKey = this.session.getRegisterKey();
        if (!TextUtils.isEmpty(registerKey)) {
            headers.put("secureToken", registerKey);
        }
    }

    private void addProductIdentifiers(Map<String, String> headers) {
        // SN takes precedence: if it is set, vid and nsid are not sent at all, so sn "A" with vid
        // "B" yields only the sn header.
        String sn = this.session.getSn();
        if (!TextUtils.isEmpty(sn)) {
            headers.put("sn", sn);
            MapiLogger.debug("ProductInfoChange SN " + sn);
            return;
        }
        String vid = this.session.getVid();
        if (!TextUtils.isEmpty(vid)) {
            headers.put("vid", vid);
        }
        String nsid = this.session.getNsid();
        if (!TextUtils.isEmpty(nsid)) {
            headers.put("nsid", nsid);
        }
    }

    private void addUserAgent(Map<String, String> headers) {
        MapiLogger.debug("ProductInfoChange User-Agent " + this.session.getUserAgent());
        // Unlike the other session values, the user agent is put without an emptiness check.
        headers.put("X-User-Agent", this.session.getUserAgent());
    }

    private void addCohortId(Map<String, String> headers) {
        String cohortId = this.session.getTestingCohortId();
        if (!TextUtils.isEmpty(cohortId)) {
            headers.put("X-COHORT-ID-LIST", cohortId);
        }
    }

    private void addTimestamp(Map<String, String> headers) {
        String timestamp = this.session.getTestingDateTimeInLong();
        if (!TextUtils.isEmpty(timestamp)) {
            headers.put("X-Timestamp", timestamp);
        }
    }

    private void addVisitId(Map<String, String> headers, Headers requestHeaders) {
        String identifier = this.session.getVisitId();
        // An X-Visit-Id already present on the request wins, and the session value only fills the
        // header in when it is absent.
        if (!TextUtils.isEmpty(identifier) && requestHeaders.get("X-Visit-Id") == null) {
            headers.put("X-Visit-Id", identifier);
        }
    }

    private void addCookies(Map<String, String> headers) {
        ArrayList<String> arrayList = this.whiteListedCookies;
        if (arrayList != null && !arrayList.isEmpty()) {
            // CookieUtils picks which stored cookies to send against the whitelist, and no Cookie
            // header is added if it picks none.
            List<HttpCookie> httpCookies = CookieUtils.getNewCookiesToSend(this.session.getWhiteListedCookies(), this.whiteListedCookies);
            if (!httpCookies.isEmpty()) {
                headers.put("Cookie", CookieUtils.parseHttpCookiesToString(httpCookies));
            }
        }
    }

    private void updateClientState(Headers headers) {
        if (headers != null && this.clientState != null) {
            // The state is replaced on every response, so a missing X-K-ACTION header passes null
            // to setState.
            this.clientState.setState(headers.get("X-K-ACTION"));
        }
    }

    private void saveSecureCookieValue(String secureCookieValue) {
        if (!TextUtils.isEmpty(secureCookieValue)) {
            this.session.saveSecureCookie(secureCookieValue);
        }
    }

    private void saveSecureCookieFromHeaders(Headers headers) {
        if (headers != null) {
            saveSecureCookieValue(headers.get("secureCookie"));
        }
    }

    private void updateWhiteListedCookies(Headers headers) {
        // Nothing happens unless the response has set-cookie. Each header value may hold several
        // cookies under HttpCookie.parse, and all of them are collected before CookieUtils merges
        // them with the stored set.
        if (headers.get("set-cookie") != null) {
            ArrayList<String> arrayList = this.whiteListedCookies;
            if (arrayList != null) {
                if (arrayList.isEmpty()) {
                    this.session.clearWhiteListedCookies();
                    return;
                }
                List<String> values = headers.values("set-cookie");
                List<HttpCookie> receivedWhiteListedCookies = new ArrayList<>();
                for (String value : values) {
                    receivedWhiteListedCookies.addAll(HttpCookie.parse(value));
                }
                Set<String> newStringSetToStore = CookieUtils.getNewStringSetToStore(receivedWhiteListedCookies, this.session.getWhiteListedCookies(), this.whiteListedCookies);
                this.session.saveWhiteListedCookies(newStringSetToStore);
            }
        }
    }

    @Override
    public Map<String, String> addHeaders(Request request, Map<String, String> headers) {
        addProductIdentifiers(headers);
        addKevlarSessionHeader(headers, request.headers());
        addSecureToken(headers, request.headers());
        addUserAgent(headers);
        // Gzip is requested on every call, whatever the build type.
        headers.put("Accept-Encoding", "gzip");
        Integer requestKey = RequestAnnotations.identify(request);
        String contentEncoding = RequestAnnotations.getContentEncoding(requestKey);
        if (!TextUtils.isEmpty(contentEncoding)) {
            headers.put("Content-Encoding", contentEncoding);
        }
        // Non-production builds send the secure flag and secure cookie for HTTPS or
        // annotated-secure requests, plus the debug build type and cohort id, while production
        // sends the secure cookie only over HTTPS.
        if (!this.isProduction) {
            if (request.isHttps() || RequestAnnotations.isSecure(requestKey)) {
                headers.put("flipkart_secure", "true");
                addSecureCookie(headers);
            }
            headers.put("X-BUILD-TYPE", "debug");
            addCohortId(headers);
        } else if (request.isHttps()) {
            addSecureCookie(headers);
        }
        if (RequestAnnotations.isDispatchTimeRequired(RequestAnnotations.identify(request))) {
            // The dispatch time is taken in epoch milliseconds when the headers are built, not
            // when the request goes out.
            headers.put("X-DISPATCH-TIME", Long.toString(System.currentTimeMillis()));
        }
        addTimestamp(headers);
        addVisitId(headers, request.headers());
        // Cookies are added last, so a Cookie key put here replaces any earlier one in the map.
        addCookies(headers);
        return headers;
    }

    @Override
    public void onResponse(Request request, Response response) {
        // A null response is ignored entirely, and the callback is not invoked.
        if (response != null) {
            // The secure cookie is saved only from status 200, but the state and cookies update
            // for any status, so a 204 updates the cookies without saving secureCookie.
            if (response.code() == 200) {
                saveSecureCookieFromHeaders(response.headers());
            }
            updateClientState(response.headers());
            updateWhiteListedCookies(response.headers());
            if (this.responseCallback != null) {
                // OkHttp treats only 2xx as successful, so any other code is reported as a failure
                // wrapped in a NetworkErrorException.
                if (!response.isSuccessful()) {
                    this.responseCallback.onRequestFailed(request, new NetworkErrorException("Response Failed"));
                } else {
                    this.responseCallback.onResponseSucceeded(response);
                }
            }
        }
    }
}
