/*
 * Runs the shared part of a permission grant flow. start validates the request, lets the subclass
 * render through onStart, then observes the view model's scope LiveData for the client id. The
 * first non-error entity received while in GET_SCOPE goes to the subclass through
 * onScopeFetchSuccess, and an error entity fails the flow in any state. Subclasses post or delete
 * scopes through the view model, whose results are posted back through the handler. Every flow
 * ends through onFlowSuccess or onFlowFailure, which notify the listener, dismiss the renderer and
 * call stop, which marks the flow DESTROYED and drops the observer.
 */
package com.flipkart.ultra.container.v2.flow;

import android.os.CancellationSignal;
import android.os.Handler;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.components.ScopeList;
import com.flipkart.ultra.container.v2.core.implementation.PermissionRequestFlow;
import com.flipkart.ultra.container.v2.core.interfaces.BridgeChoreographer;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionRequest;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionResult;
import com.flipkart.ultra.container.v2.core.interfaces.GrantResult;
import com.flipkart.ultra.container.v2.core.interfaces.GrantResultListener;
import com.flipkart.ultra.container.v2.core.interfaces.NetworkResultListener;
import com.flipkart.ultra.container.v2.core.interfaces.PermissionRenderer;
import com.flipkart.ultra.container.v2.db.room.entity.UltraScopeEntity;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraScopeViewModel;
import com.flipkart.ultra.container.v2.helper.ScopeUtils;
import com.flipkart.ultra.container.v2.jsbridge.contracts.ErrorCodes;
import com.flipkart.ultra.container.v2.ui.helper.ThreadUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collection;
import java.util.List;

abstract class AbstractPermissionRequestFlow extends PermissionRequestFlow implements Observer<UltraScopeEntity> {

    /**
     * GET_SCOPE's value differs from its constant name, so compare states by constant, not by
     * literal text.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({State.INITIALIZED, State.GET_SCOPE, State.GET_SCOPE_COMPLETED, State.POST_SCOPE, State.POST_SCOPE_COMPLETED, State.DESTROYED})
    public @interface State {
        String INITIALIZED = "INITIALIZED";
        String GET_SCOPE = "FETCH_GET_SCOPE";
        String GET_SCOPE_COMPLETED = "GET_SCOPE_COMPLETED";
        String POST_SCOPE = "POST_SCOPE";
        String POST_SCOPE_COMPLETED = "POST_SCOPE_COMPLETED";
        String DESTROYED = "DESTROYED";
    }

    protected String clientId;
    /**
     * Read only by onChanged, which acts on a scope list only while this is GET_SCOPE.
     */
    private String state = State.INITIALIZED;
    /**
     * Created in start only for a valid request and handed to the view model's scope lookup.
     */
    private CancellationSignal cancellationSignal;
    /**
     * Held so stopObserving can detach this observer; null before start and after stop.
     */
    private LiveData<UltraScopeEntity> liveData;

    AbstractPermissionRequestFlow(PermissionRenderer renderer, UltraScopeViewModel viewModel,
                                  GrantPermissionRequest request, GrantResultListener listener, Handler handler, String clientId) {
        super(renderer, viewModel, request, listener, handler);
        this.clientId = clientId;
    }

    /**
     * Runs the resultListener.onFailure on main-thread
     */
    private <T> void postErrorOnMainThread(final NetworkResultListener<T> resultListener, final int errorCode, final String errorDescription) {
        // Posting through the handler keeps listener callbacks on its thread, which onFlowFailure
        // and onFlowSuccess need because they assert the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                resultListener.onFailure(errorCode, errorDescription);
            }
        });
    }

    /**
     * Runs the resultListener.onSuccess on main-thread
     */
    private <T> void postSuccessOnMainThread(final NetworkResultListener<T> resultListener, final int responseCode, final T result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                resultListener.onSuccess(responseCode, result);
            }
        });
    }

    private void setState(@State String state) {
        this.state = state;
    }

    private void startObserving(final String clientId, final CancellationSignal cancellationSignal) {
        liveData = viewModel.getUltraScopes(clientId, cancellationSignal);
        // observeForever is not bound to a lifecycle, so this observer stays attached until
        // stopObserving removes it.
        liveData.observeForever(this);
    }

    private void stopObserving() {
        // The null check lets stop run when observation never began, as after an invalid request,
        // and turns repeated calls into no-ops.
        if (liveData != null) {
            liveData.removeObserver(this);
            liveData = null;
        }
    }

    void deleteScopes(final String clientId, final Collection<Scope> scopes,
                      final NetworkResultListener<Boolean> resultListener,
                      final CancellationSignal cancellationSignal) {
        // Deleting shares the POST_SCOPE states with posting, and either outcome moves to
        // POST_SCOPE_COMPLETED before the caller's listener is posted.
        setState(State.POST_SCOPE);
        viewModel.deleteScopes(clientId, scopes, new NetworkResultListener<Boolean>() {
            @Override
            public void onFailure(int errorCode, String errorDescription) {
                setState(State.POST_SCOPE_COMPLETED);
                postErrorOnMainThread(resultListener, errorCode, errorDescription);
            }

            @Override
            public void onSuccess(int responseCode, Boolean result) {
                setState(State.POST_SCOPE_COMPLETED);
                postSuccessOnMainThread(resultListener, responseCode, result);
            }
        }, cancellationSignal);
    }

    @NonNull
    CancellationSignal getCancellationSignal() {
        return cancellationSignal;
    }

    /**
     * Each ending notifies the listener first, then dismisses the renderer, then stops and
     * detaches the scope observer.
     */
    void onFlowFailure(final int errorCode, @NonNull final String errorDescription) {
        ThreadUtil.assertMainThread("onFlowFailure");
        listener.onFailure(request, errorCode, errorDescription);
        permissionRenderer.dismissOnFlowEnd();
        stop();
    }

    /**
     * Wraps the token and results in a GrantPermissionResult and ends the flow the same way as
     * onFlowFailure; callers may pass a null token.
     */
    void onFlowSuccess(@NonNull final GrantPermissionRequest request,
                       final String grantToken,
                       @NonNull final Collection<GrantResult> results) {

        ThreadUtil.assertMainThread("onFlowSuccess");
        listener.onSuccess(request, new GrantPermissionResult() {
            @Override
            public Collection<GrantResult> getResults() {
                return results;
            }

            @Override
            public String getGrantToken() {
                return grantToken;
            }
        });
        permissionRenderer.dismissOnFlowEnd();
        stop();
    }

    void postScopes(final String clientId, @NonNull final List<Scope> scopes,
                    final NetworkResultListener<String> resultListener,
                    final CancellationSignal cancellationSignal) {
        setState(State.POST_SCOPE);
        // An empty list goes to postEmptyScopes instead of postUltraScopes; both paths set
        // POST_SCOPE_COMPLETED and post the outcome alike.
        if (scopes.isEmpty()) {
            viewModel.postEmptyScopes(clientId, new NetworkResultListener<String>() {

                @Override
                public void onFailure(int errorCode, String errorDescription) {
                    setState(State.POST_SCOPE_COMPLETED);
                    postErrorOnMainThread(resultListener, errorCode, errorDescription);
                }

                @Override
                public void onSuccess(int responseCode, String result) {
                    setState(State.POST_SCOPE_COMPLETED);
                    postSuccessOnMainThread(resultListener, responseCode, result);
                }
            }, cancellationSignal);
        } else {
            viewModel.postUltraScopes(clientId, scopes, new NetworkResultListener<String>() {

                @Override
                public void onFailure(int errorCode, String errorDescription) {
                    setState(State.POST_SCOPE_COMPLETED);
                    postErrorOnMainThread(resultListener, errorCode, errorDescription);
                }

                @Override
                public void onSuccess(int responseCode, String result) {
                    setState(State.POST_SCOPE_COMPLETED);
                    postSuccessOnMainThread(resultListener, responseCode, result);
                }
            }, cancellationSignal);
        }
    }

    @Override
    public void start(@NonNull final BridgeChoreographer choreographer) {
        // The state becomes GET_SCOPE before onStart and before observation begins, so the first
        // entity the LiveData emits is accepted by onChanged.
        super.start(choreographer);
        setState(State.GET_SCOPE);
        if (!ScopeUtils.isRequestValid(request)) {
            // An invalid request fails at once and never starts observing.
            onFlowFailure(ErrorCodes.ERROR_CODE_BAD_PERMISSION_REQUEST, "Invalid request, something is missing in the request.");
        } else {
            //Call onStart for the respective flow.
            onStart();
            //Create the cancellation signal and begin
            //observing the scopes to be available.
            cancellationSignal = new CancellationSignal();
            // This is the same signal that getCancellationSignal returns, so a subclass cancelling
            // it cancels the one passed to the view model here.
            startObserving(clientId, cancellationSignal);
        }
    }

    /**
     * Whenever scopes are retrieved in this state
     *
     * @param scopeList List of scopes to be granted access to.
     */
    abstract void onScopeFetchSuccess(@NonNull final ScopeList scopeList);

    /**
     * Whenever scopes are not retrieved in this state.
     *
     * @param errorDescription Reason for which scopes could not be fetched.
     */
    abstract void onScopeFetchError(@NonNull final String errorDescription);

    /**
     * Delegated to subclass for starting specific render.
     */
    protected void onStart() {
        //Do Nothing
    }

    /**
     * Hook for a null LiveData value; the base class ignores it, and the state stays where it was.
     */
    protected void onNullScopes() {
        //Do Nothing
    }

    @CallSuper
    @Override
    protected void stop() {
        // DESTROYED is set before the observer is removed and before the superclass stop runs;
        // overriding subclasses must call this.
        setState(State.DESTROYED);
        stopObserving();
        super.stop();
    }

    @Override
    public void onChanged(@Nullable final UltraScopeEntity ultraScopeEntity) {
        if (ultraScopeEntity == null) {
            onNullScopes();
            return;
        }

        final String error = ultraScopeEntity.error;
        if (error != null) {
            // An error ends the flow as a network error in any state. The subclass hook runs first.
            onScopeFetchError(error);
            onFlowFailure(ErrorCodes.ERROR_CODE_NETWORK_ERROR, ultraScopeEntity.error);
        } else {
            // Only GET_SCOPE reacts, so entities emitted in any later state, such as
            // GET_SCOPE_COMPLETED or DESTROYED, are ignored and a scope list is handed on at most
            // once after each start.
            switch (state) {
                case State.GET_SCOPE:
                    final ScopeList scopeList = ultraScopeEntity.scopeList;
                    // Leaving GET_SCOPE before the subclass call means any further emission
                    // triggered by that call falls through the switch.
                    setState(State.GET_SCOPE_COMPLETED);
                    if (scopeList != null) {
                        onScopeFetchSuccess(scopeList);
                    } else {
                        // A null scope list fails after the state has already left GET_SCOPE.
                        onFlowFailure(ErrorCodes.ERROR_CODE_NO_SCOPES, "Scopes cannot be null.");
                    }
                    break;
            }
        }
    }

    /**
     * Variant for a ready-made result that ends the flow the same way as the token-and-results
     * overload.
     */
    void onFlowSuccess(@NonNull final GrantPermissionRequest request,
                       @NonNull final GrantPermissionResult result) {
        ThreadUtil.assertMainThread("onFlowSuccess");
        listener.onSuccess(request, result);
        permissionRenderer.dismissOnFlowEnd();
        stop();
    }
}
