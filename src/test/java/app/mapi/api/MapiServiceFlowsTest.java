/*
 * Exercises the app's network client end to end: each test sends one or more MapiService calls
 * through a MapiClient built for that test against a new StandInServer, and reads the typed
 * answers. The enqueue helper turns each asynchronous call into a Result by idling the main looper
 * until a callback lands, so the tests read as straight-line code. The server's java.util.logging
 * messages are copied into serverLog, and the OTP tests search it for the code and request id the
 * server generated. Each test gets its own server and its own in-memory KeptSession.
 */
package app.mapi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.ValueCallback;

import app.callback.ResponseCallback;
import app.cart.model.ApiEnvelope;
import app.cart.model.KeyValue;
import app.cart.model.MetaInfo;
import app.label.LabelWidget;
import app.model.account.Account;
import app.model.page2.StateWrapper;
import app.model8.DetailContainer;
import app.model.checkout.CheckoutResponse;
import app.pagedresult.ResultWrapper;
import app.session.state.SessionData;
import cartrequest.CartContext;
import com.flipkart.rome.datatypes.request.device.DeviceInfo;
import user.VersionedState;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import app.model13.StoredPayload;
import app.network3.ResultCallback2;
import app.host.RomeHost;
import app.session.Call2;
import app.session.MapiClient;
import app.session.SessionStorage;
import app.session2.TokenPair;
import com.flipkart.rome.datatypes.response.session.v1.SessionResponse;
import error.ErrorInfo;
import server.StandInServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One short test per flow, through the app's own client as the Application builds it (MapiClient
 * on the Rome host, pointed at the server stand-in by its own base-URL setting) against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MapiServiceFlowsTest {
    private static final Logger SERVER_LOG = Logger.getLogger("server");
    /**
     * Must match a whole log message; group 1 is the login id, group 2 the digit-only code and
     * group 3 the request id up to the closing parenthesis.
     */
    private static final Pattern OTP_LINE = Pattern.compile("OTP for (\\S+) is (\\d+) \\(request (\\S+)\\)");

    /**
     * Filled by logTap; a CopyOnWriteArrayList, so a message added from another thread cannot
     * break the iteration in sentOtp.
     */
    private final List<String> serverLog = new CopyOnWriteArrayList<>();
    /**
     * Keeps only each record's message text; publish does no level check and no formatting.
     */
    private final Handler logTap = new Handler() {
        @Override public void publish(LogRecord record) { serverLog.add(record.getMessage()); }
        @Override public void flush() { }
        @Override public void close() { }
    };
    /** The host's event callback (the Application's in the app): here it only keeps what failed. */
    private final List<Throwable> failures = new CopyOnWriteArrayList<>();
    /**
     * Every callback is a no-op except onRequestFailed, which records the throwable.
     */
    private final ResponseCallback events = new ResponseCallback() {
        @Override public void onClearSession() { }
        @Override public void onDCChange(KeyValue page, String host, ValueCallback<Boolean> callback) { }
        @Override public void onForcedLogout(SessionResponse sessionResponse) { }
        @Override public void onKevlarRefresh(String action, ValueCallback<Boolean> callback) { }
        @Override public void onLoggedIn() { }
        @Override public void onLoginStateChanged(boolean loggedIn) { }
        @Override public void onRegistrationRequired(ValueCallback<Boolean> callback) { }
        @Override public void onRequestFailed(Request request, Throwable t) { failures.add(t); }
        @Override public void onResponseMetaInfoReceived(MetaInfo metaInfo, Object pojo) { }
        @Override public void onResponseSucceeded(Response response) { }
        @Override public void onSessionInfoReceived(SessionResponse sessionResponse) { }
    };
    private StandInServer server;
    private MapiService service;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        // The handler is attached before any call, so OTP lines logged during the test are kept.
        SERVER_LOG.addHandler(logTap);
        // Built the way the Application builds its client, but with a plain OkHttpClient and a new
        // KeptSession, so tokens and login state start empty in each test.
        MapiClient client = new MapiClient.Builder(RuntimeEnvironment.getApplication(), new OkHttpClient())
                .setMapiUrlHostBuilder(new RomeHost())
                .setEventCallback(events)
                .setSessionStorage(new KeptSession())
                .build();
        // The base URL is changed first, and only then is the service taken from the client.
        client.changeBaseUrl(server.baseUrl(), false);
        service = client.getMAPIHttpService();
    }

    @After
    public void stopServer() {
        // The "server" logger is shared across the JVM, so the tap is removed here; otherwise
        // later tests would keep feeding this instance's list.
        SERVER_LOG.removeHandler(logTap);
        server.stop();
    }

    @Test
    public void otpLoginWithAWrongCodeIsRefused() {
        // Ten characters: 98765, then the last five digits of nanoTime, zero padded. For example,
        // nanoTime 123406789 gives 9876506789, so each run uses a fresh id and sentOtp finds this
        // test's own line.
        String loginId = String.format("98765%05d", System.nanoTime() % 100000);
        enqueue(service.generateOTP(loginId, false, "LOGIN", false));
        // Called after enqueue returned, so the generate request has already been answered.
        Matcher sent = sentOtp(loginId);
        String code = sent.group(2);
        // Changes only the first digit, to 0 if it was 9 and to 9 otherwise: 482913 becomes 982913
        // and 912345 becomes 012345. The length and the other digits stay the same, yet the code
        // differs.
        String wrong = code.charAt(0) == '9' ? "0" + code.substring(1) : "9" + code.substring(1);
        Result<otpverify.OtpVerifyResponse, LabelWidget> refused = enqueue(service.verfyOTP(otp(loginId, sent.group(3), wrong)));
        assertNull(refused.value);
        assertNotNull(refused.error);
        // A refused code comes back through errorReceived with HTTP status 400, not as a value.
        assertEquals(400, refused.error.responseCode);
    }

    @Test
    public void startUpRegistersTheDeviceAndFetchesItsUserState() {
        DeviceInfo device = new DeviceInfo();
        // Uses a fresh install id per run, and the timestamp in whole seconds narrowed to int.
        device.installId = "install-" + System.nanoTime();
        device.timestamp = (int) (System.currentTimeMillis() / 1000);
        Result<SessionData, Object> registered = enqueue(service.register("checksum", device));
        assertNotNull(registered.value);
        assertNotNull(registered.value.token);

        // Reads the state back after registration: meta must flag the device as registered, and
        // the cart version is still 0 because nothing was added.
        Result<VersionedState, Object> state = enqueue(service.getUserState(new staterequest.UserState()));
        assertNotNull(state.value);
        assertEquals(Boolean.TRUE, state.value.meta.get("registered"));
        assertEquals(0, state.value.versionedData.versions.cart);
    }

    @Test
    public void theHomePageIsFetched() {
        // The root URI "/" must yield exactly two sections.
        DetailContainer home = enqueue(service.fetchPageData(page("/"), "1")).value;
        assertEquals(2, home.sections.size());
    }

    @Test
    public void searchAnswersTheProductsMatchingTheQuery() {
        // The query text after q= is echoed in the page title, and the page has one section.
        DetailContainer results = enqueue(service.fetchPageData(page("/search?q=polo"), "1")).value;
        assertEquals("Results for \"polo\"", results.page.pageTitle);
        assertEquals(1, results.sections.size());
    }

    /**
     * The page URI travels in the request's name field.
     */
    private static StateWrapper page(String pageUri) {
        StateWrapper request = new StateWrapper();
        request.name = pageUri;
        return request;
    }

    @Test
    public void addingToAndRemovingFromTheCartChangesTheCart() {
        // Adds two of TSH001. The answer's bundles are keyed by LST plus the product id, and the
        // user state then holds one cart item.
        Result<CheckoutResponse, Object> added = enqueue(service.addToCart(cart("TSH001", 2), "fetch-1", new HashMap<>()));
        assertTrue(added.value.bundles.containsKey("LSTTSH001"));
        assertEquals(1, enqueue(service.getUserState(new staterequest.UserState())).value.versionedData.cart.items.size());

        // Sending quantity 0 for the same product removes it, so the cart is empty afterwards.
        enqueue(service.addToCart(cart("TSH001", 0), "fetch-2", new HashMap<>()));
        assertTrue(enqueue(service.getUserState(new staterequest.UserState())).value.versionedData.cart.items.isEmpty());
    }

    /**
     * Encodes one cart line: an Account whose name carries the product id and whose version
     * carries the quantity, stored under the product id.
     */
    private static CartContext cart(String productId, int quantity) {
        Account item = new Account();
        item.name = productId;
        item.version = quantity;
        CartContext cart = new CartContext();
        cart.cartContext = new HashMap<>();
        cart.cartContext.put(productId, item);
        return cart;
    }

    @Test
    public void wishlistAddAndDeleteChangeTheWishlist() {
        // Adds and then deletes the same id; each answer's page items show the wishlist as it
        // stands after that call.
        Result<ResultWrapper, Object> added = enqueue(service.addToWishlist("TSH001", new HashMap<>()));
        assertTrue(added.value.page.items.contains("TSH001"));
        Result<ResultWrapper, Object> deleted = enqueue(service.deleteFromWishlist("TSH001", new HashMap<>()));
        assertFalse(deleted.value.page.items.contains("TSH001"));
    }

    @Test
    public void otpLoginWithTheRightCodeLogsIn() {
        String loginId = String.format("98765%05d", System.nanoTime() % 100000);
        enqueue(service.generateOTP(loginId, false, "LOGIN", false));
        Matcher sent = sentOtp(loginId);
        // Verifies with the exact code and request id that the server logged.
        Result<otpverify.OtpVerifyResponse, LabelWidget> verified = enqueue(service.verfyOTP(otp(loginId, sent.group(3), sent.group(2))));
        assertNull(verified.error);
        // After a successful login, the accountDetails version in the user state is 1.
        assertEquals(1, enqueue(service.getUserState(new staterequest.UserState())).value.versionedData.versions.accountDetails);
    }

    /**
     * Packs an OTP verification: label is the login id, token is the request id and buffer holds
     * the code as a char array.
     */
    private static StoredPayload otp(String loginId, String requestId, String code) {
        StoredPayload payload = new StoredPayload();
        payload.label = loginId;
        payload.token = requestId;
        payload.buffer = code.toCharArray();
        return payload;
    }

    /** The code (group 2) and request id (group 3) the server generated for loginId, as its log tells them. */
    private Matcher sentOtp(String loginId) {
        // Scans the log in arrival order and returns the first whole-message match for this login
        // id; if none matches, the test fails with an AssertionError.
        for (String line : serverLog) {
            Matcher m = OTP_LINE.matcher(line);
            if (m.matches() && m.group(1).equals(loginId)) {
                return m;
            }
        }
        throw new AssertionError("the server logged no OTP for " + loginId);
    }

    /** The host's session storage (the Application's in the app), kept in memory. */
    static final class KeptSession implements SessionStorage {
        /**
         * Maps string keys to values. get casts to String, so it is used only for keys saved as
         * strings. Getters whose key is never saved here, such as vid and nsid, return null.
         */
        private final Map<String, Object> values = new HashMap<>();
        private final Set<String> cookies = new HashSet<>();
        private String get(String key) { return (String) values.get(key); }
        @Override public void saveRegisterKey(String key) { values.put("registerKey", key); }
        @Override public void saveJWTTokens(TokenPair tokenPair, String secureTk) { values.put("jwt", tokenPair); values.put("secureToken", secureTk); }
        @Override public void clearJWTTokens() { values.remove("jwt"); }
        @Override public TokenPair getJWTTokens() { return (TokenPair) values.get("jwt"); }
        /**
         * Boolean.TRUE.equals makes a missing or null entry read as not logged in.
         */
        @Override public Boolean isLoggedIn() { return Boolean.TRUE.equals(values.get("loggedIn")); }
        @Override public void saveIsLoggedIn(Boolean isLoggedIn) { values.put("loggedIn", isLoggedIn); }
        @Override public String getVid() { return get("vid"); }
        @Override public String getUserAgent() { return "test"; }
        @Override public String getSn() { return get("sn"); }
        @Override public String getVisitId() { return get("visitId"); }
        @Override public String getNsid() { return get("nsid"); }
        @Override public Set<String> getWhiteListedCookies() { return cookies; }
        @Override public void clearWhiteListedCookies() { cookies.clear(); }
        @Override public void saveWhiteListedCookies(Set<String> c) { cookies.addAll(c); }
        @Override public String getSecureCookie() { return get("secureCookie"); }
        @Override public void saveSecureCookie(String secureToken) { values.put("secureCookie", secureToken); }
        /**
         * Only the access token is kept; dna is dropped.
         */
        @Override public void saveAT(String accessToken, String dna) { values.put("at", accessToken); }
        @Override public void saveSecureToken(String secureToken) { values.put("secureToken", secureToken); }
        @Override public String getRegisterKey() { return get("registerKey"); }
        @Override public void saveUserAccountId(String userAccountId) { values.put("accountId", userAccountId); }
        @Override public void saveUserFirstName(String userFirstName) { values.put("firstName", userFirstName); }
        @Override public void saveUserLastName(String userLastName) { values.put("lastName", userLastName); }
        @Override public void saveSn(String sn) { values.put("sn", sn); }
        @Override public void saveVisitId(String visitId) { values.put("visitId", visitId); }
        @Override public String getTestingCohortId() { return null; }
        @Override public String getTestingDateTimeInLong() { return null; }
    }

    /** What a call delivered: its value, or the error the client reported. */
    static final class Result<T, E> {
        /**
         * value and error are plain fields written before done. done is volatile, so a reader that
         * sees done as true also sees the field written before it.
         */
        T value;
        ErrorInfo<ApiEnvelope<E>> error;
        volatile boolean done;
    }

    /** Enqueues the call as the app does and runs the main looper until the answer is delivered. */
    private static <T, E> Result<T, E> enqueue(Call2<ApiEnvelope<T>, ApiEnvelope<E>> call) {
        final Result<T, E> result = new Result<>();
        call.enqueue(new ResultCallback2<T, E>() {
            @Override public void onSuccess(T value) { result.value = value; result.done = true; }
            @Override public void errorReceived(ErrorInfo<ApiEnvelope<E>> error) { result.error = error; result.done = true; }
        });
        // Either callback sets done. Each pass idles the main looper so callbacks posted there
        // run, then sleeps 10 ms, and the loop gives up after 10 s. An interrupt only restores the
        // flag.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!result.done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A timeout fails here with a message instead of returning an empty Result.
        assertTrue("no answer from the client", result.done);
        return result;
    }
}
