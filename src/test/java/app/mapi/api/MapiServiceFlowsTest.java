package app.mapi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.ValueCallback;

import app.callback.ResponseCallback;
import app.callback.SessionEventListener;
import app.cart.model.ApiEnvelope;
import app.cart.model.KeyValue;
import app.cart.model.MetaInfo;
import app.label.LabelWidget;
import app.model13.StoredPayload;
import app.network3.ResultCallback2;
import app.processor.SessionResponseProcessorFactory;
import app.session.Call2;
import com.flipkart.mapi.client.adapter.FkCallAdapterFactory;
import com.flipkart.mapi.client.converter.GsonConverterFactory2;
import com.flipkart.mapi.client.converter.JsonObjectConverterFactory;
import com.flipkart.mapi.client.converter.RawResponseConverterFactory;
import com.flipkart.rome.datatypes.response.session.v1.SessionResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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

import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

/**
 * The app's service interface, call adapter, converters and envelope checker against the server
 * stand-in. The Retrofit is put together as MapiClient puts it together; until MapiClient's Gson
 * registries (rome/mapi Stag, AdapterFactory) compile, its Gson takes the per-package factories of
 * the types sent here. A 2xx answer is not read yet: the envelope's VELLATRO slots need
 * AdapterFactory's slot adapters, so the flows that end in a success answer wait for it.
 */
@RunWith(RobolectricTestRunner.class)
public class MapiServiceFlowsTest {
    private static final Logger SERVER_LOG = Logger.getLogger("server");
    private static final Pattern OTP_LINE = Pattern.compile("OTP for (\\S+) is (\\d+) \\(request (\\S+)\\)");

    private final List<String> serverLog = new CopyOnWriteArrayList<>();
    private final Handler logTap = new Handler() {
        @Override public void publish(LogRecord record) { serverLog.add(record.getMessage()); }
        @Override public void flush() { }
        @Override public void close() { }
    };
    /** The host's event callback (the Application's in the app): here it only keeps what failed. */
    private final List<Throwable> failures = new CopyOnWriteArrayList<>();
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
        SERVER_LOG.addHandler(logTap);
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new com.flipkart.rome.datatypes.request.user.verifyotp.StagFactory())
                .registerTypeAdapterFactory(new com.flipkart.rome.datatypes.response.user.StagFactory())
                .registerTypeAdapterFactory(new com.flipkart.rome.datatypes.response.session.v1.StagFactory())
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        SessionEventListener sessionListener = new SessionEventListener() {
            @Override public void clearJWTSessionVariables() { }
            @Override public void clearUserSessionVariables() { }
            @Override public void onSessionUpdate(SessionResponse session, boolean fromUnauthorizedError) { }
        };
        FkCallAdapterFactory calls = new FkCallAdapterFactory.Builder()
                .setEventCallback(events)
                .addResponseProcessorFactory(new SessionResponseProcessorFactory(gson, sessionListener))
                .build();
        service = new Retrofit.Builder()
                .baseUrl(server.baseUrl())
                .addConverterFactory(JsonObjectConverterFactory.create())
                .addConverterFactory(RawResponseConverterFactory.create(gson))
                .addConverterFactory(GsonConverterFactory2.create(gson))
                .addCallAdapterFactory(calls)
                .build()
                .create(MapiService.class);
    }

    @After
    public void stopServer() {
        SERVER_LOG.removeHandler(logTap);
        server.stop();
    }

    @Test
    public void otpLoginWithAWrongCodeIsRefused() {
        String loginId = String.format("98765%05d", System.nanoTime() % 100000);
        enqueue(service.generateOTP(loginId, false, "LOGIN", false));
        Matcher sent = sentOtp(loginId);
        String code = sent.group(2);
        String wrong = code.charAt(0) == '9' ? "0" + code.substring(1) : "9" + code.substring(1);
        Result<otpverify.OtpVerifyResponse, LabelWidget> refused = enqueue(service.verfyOTP(otp(loginId, sent.group(3), wrong)));
        assertNull(refused.value);
        assertNotNull(refused.error);
        assertEquals(400, refused.error.responseCode);
    }

    private static StoredPayload otp(String loginId, String requestId, String code) {
        StoredPayload payload = new StoredPayload();
        payload.label = loginId;
        payload.token = requestId;
        payload.buffer = code.toCharArray();
        return payload;
    }

    /** The code (group 2) and request id (group 3) the server generated for loginId, as its log tells them. */
    private Matcher sentOtp(String loginId) {
        for (String line : serverLog) {
            Matcher m = OTP_LINE.matcher(line);
            if (m.matches() && m.group(1).equals(loginId)) {
                return m;
            }
        }
        throw new AssertionError("the server logged no OTP for " + loginId);
    }

    /** What a call delivered: its value, or the error the client reported. */
    static final class Result<T, E> {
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
        long deadline = System.currentTimeMillis() + 10_000;
        while (!result.done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("no answer from the client", result.done);
        return result;
    }
}
