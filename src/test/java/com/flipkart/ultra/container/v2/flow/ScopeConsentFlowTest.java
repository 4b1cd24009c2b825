/*
 * Runs a whole OAuth consent request through OauthPermissionRequestFlow on Robolectric's main
 * looper, with an in-memory Room database, an in-process ScopeNetworkLayer and a renderer that
 * always allows. Each ask builds a request and a result listener, enqueues the flow and idles the
 * main looper so the flow finishes before the assertions run. The server stub records every posted
 * scope name in posted, and the listener stores either the grant or the failure code, which the
 * tests then compare. Each test gets a fresh instance, so these fields start empty or null every
 * time.
 */
package com.flipkart.ultra.container.v2.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.room.Room;

import com.flipkart.ultra.container.v2.analytics.AnalyticsEventListener;
import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.components.ScopeList;
import com.flipkart.ultra.container.v2.core.implementation.DefaultAccessPermission;
import com.flipkart.ultra.container.v2.core.implementation.SerialFlowBridgeChoreographer;
import com.flipkart.ultra.container.v2.core.interfaces.AccessPermission;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionRequest;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionResult;
import com.flipkart.ultra.container.v2.core.interfaces.GrantResult;
import com.flipkart.ultra.container.v2.core.interfaces.GrantResultListener;
import com.flipkart.ultra.container.v2.core.interfaces.NetworkResultListener;
import com.flipkart.ultra.container.v2.core.interfaces.PermissionRenderer;
import com.flipkart.ultra.container.v2.core.interfaces.ScopeNetworkLayer;
import com.flipkart.ultra.container.v2.db.model.scope.UltraScopeResponse;
import com.flipkart.ultra.container.v2.db.room.UltraDatabase;
import com.flipkart.ultra.container.v2.db.room.repository.UltraScopeRepository;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraScopeViewModel;
import com.flipkart.ultra.container.v2.ui.callback.AndroidPermissionGrantListener;
import com.flipkart.ultra.container.v2.ui.fragment.listener.GrantPermsRenderResultListener;
import com.flipkart.ultra.container.v2.ui.fragment.listener.PermsEditorResultListener;
import com.flipkart.ultra.container.v2.ui.form.scopevalues.EmailScopeValue;
import com.flipkart.ultra.container.v2.ui.helper.EditorMode;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A partner mini-app asks for the user's email; the container fetches the client's scopes, the user
 * allows, the choice is posted and the mini-app receives the grant.
 */
@RunWith(RobolectricTestRunner.class)
public class ScopeConsentFlowTest {
    /**
     * Scope names the server stub received in postScopesRequest, appended in call order and kept
     * across several asks in one test.
     */
    private final List<String> posted = new ArrayList<>();
    private UltraScopeViewModel viewModel;
    private GrantPermissionResult granted;
    /**
     * An Integer rather than an int so that null can show onFailure was never called.
     */
    private Integer failure;

    @Before
    public void setUp() {
        // Main-thread queries and a query executor that runs on the calling thread let the DAO
        // answer inside the looper idle, with no background thread to wait for.
        UltraDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UltraDatabase.class)
                .allowMainThreadQueries().setQueryExecutor(Runnable::run).build();
        // Every call answers at once with status 200 on the calling thread, so the flow never
        // waits on the network.
        ScopeNetworkLayer server = new ScopeNetworkLayer() {
            @Override
            public void getScopesRequest(String clientId, NetworkResultListener<UltraScopeResponse> listener, CancellationSignal signal) {
                Scope email = new Scope();
                // Only client-2 gets a different scope name, so one test can tell whether a second
                // client's request uses its own scope list instead of the first client's.
                email.scope = "client-2".equals(clientId) ? "user.work.email" : "user.email";
                email.title = "Email";
                email.value = new EmailScopeValue("user@example.com", true);
                UltraScopeResponse response = new UltraScopeResponse();
                response.scopeList = new ScopeList();
                response.scopeList.scopes = new ArrayList<>(Collections.singletonList(email));
                listener.onSuccess(200, response);
            }

            @Override
            public void postScopesRequest(String clientId, Collection<Scope> scopes, NetworkResultListener<String> listener, CancellationSignal signal) {
                // Records the name of each scope the flow posts, letting the tests check which
                // scopes reached the server and that a refused request posts none.
                for (Scope scope : scopes) {
                    posted.add(scope.scope);
                }
                listener.onSuccess(200, "grant-token");
            }

            @Override
            public void clearPermissionsRequest(String clientId, Collection<Scope> scopes, NetworkResultListener<Boolean> listener, CancellationSignal signal) {
                listener.onSuccess(200, true);
            }
        };
        // Both the repository and the view model get Runnable::run as their executor, so all their
        // work happens inline during the looper idle.
        viewModel = new UltraScopeViewModel(new UltraScopeRepository(server, db.ultraScopeDao(), Runnable::run), Runnable::run);
    }

    private void ask(String scope) {
        ask("client-1", scope);
    }

    /**
     * Any earlier grant or failure is left in the fields; a test that asks twice must reset them
     * between asks.
     */
    private void ask(String clientId, String scope) {
        GrantPermissionRequest request = new GrantPermissionRequest() {
            @Override
            public String getId() {
                return "request-1";
            }

            @Override
            public Collection<AccessPermission> getRequestedPermissions() {
                // The request asks for exactly one permission, named by the scope argument.
                return Collections.singletonList(new DefaultAccessPermission(scope, true, false));
            }
        };
        GrantResultListener miniApp = new GrantResultListener() {
            @Override
            public void onFailure(GrantPermissionRequest request, int code, String reason) {
                failure = code;
            }

            @Override
            public void onSuccess(GrantPermissionRequest request, GrantPermissionResult result) {
                granted = result;
            }
        };
        // A dynamic proxy answers every AnalyticsEventListener method with null, so analytics
        // calls from the flow are accepted and ignored.
        AnalyticsEventListener analytics = (AnalyticsEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{AnalyticsEventListener.class}, (proxy, method, args) -> null);
        // The flow uses a Handler on the main looper, so nothing it posts runs until the idle
        // below.
        new SerialFlowBridgeChoreographer().enqueue(new OauthPermissionRequestFlow(new UserAllows(), viewModel, clientId,
                request, miniApp, new Handler(Looper.getMainLooper()), analytics));
        // Runs all work queued on the main looper, including what the flow posts as it goes,
        // before ask returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void miniAppGetsTheScopeTheUserAllows() {
        ask("user.email");

        assertNull(failure);
        assertEquals("grant-token", granted.getGrantToken());
        Map<String, Boolean> results = new HashMap<>();
        for (GrantResult result : granted.getResults()) {
            results.put(result.getScope().scope, result.hasGranted());
        }
        assertEquals(Collections.singletonMap("user.email", true), results);
        // Only the allowed scope was sent to the server, once.
        assertEquals(Collections.singletonList("user.email"), posted);
    }

    @Test
    public void scopeTheClientDoesNotOfferIsRefused() {
        ask("user.location");

        assertNull(granted);
        // The server offers only user.email to client-1, so asking for user.location ends in
        // onFailure with code 1003 and nothing is posted.
        assertEquals(Integer.valueOf(1003), failure);
        assertTrue(posted.isEmpty());
    }

    @Test
    public void secondClientGetsItsOwnScopes() {
        ask("client-1", "user.email");
        // Cleared so the next assertion on granted reads the second client's result and not the
        // one left by the first ask.
        granted = null;
        ask("client-2", "user.work.email");

        assertNull(failure);
        assertEquals("grant-token", granted.getGrantToken());
        // posted keeps both asks in order: client-1's scope first, then the scope the stub offers
        // only to client-2.
        assertEquals(Arrays.asList("user.email", "user.work.email"), posted);
    }

    /**
     * The user: taps allow on the consent sheet.
     */
    private static class UserAllows implements PermissionRenderer {
        @Override
        public void renderGrantRequest(Collection<Scope> scopes, GrantPermissionRequest request, GrantPermsRenderResultListener listener,
                                       OnDismissListener onDismissListener, boolean enableCoinDelete) {
            // Allows at once, inside the render call, with no sheet shown.
            listener.onAllow(request);
        }

        @Override
        public boolean hasAndroidPermissionGranted(String nativePermission) {
            // Reports every Android permission as not granted.
            return false;
        }

        @Override
        public void dismissOnFlowEnd() {
        }

        @Override
        public void requestAndroidPermissions(ArrayList<String> perms, AndroidPermissionGrantListener grantListener) {
        }

        @Override
        public void renderLoadingResult(GrantPermissionRequest request, OnDismissListener listener) {
        }

        @Override
        public void renderLoadingScopes(GrantPermissionRequest request, OnDismissListener listener) {
        }

        @Override
        public void renderPermissionEditor(EditorMode editorMode, GrantPermissionRequest request, List<Scope> scopes,
                                           PermsEditorResultListener listener, OnDismissListener onDismissListener) {
        }

        @Override
        public void showToast(String text) {
        }
    }
}
