/*
 * Moves Redux work onto two threads. dispatch posts actions to a background HandlerThread, where
 * they run through the MiddlewareChain against the store. setNewState posts states to the main
 * looper, where the StateUpdateCallback is notified. The store is held weakly, so once it has been
 * collected, queued actions are dropped. destroy quits the background looper, and messages posted
 * after that are not delivered.
 */
package app.redux.dispatch;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.flipkart.redux.core.Action;
import com.flipkart.redux.core.ReduxStore;
import com.flipkart.redux.core.State;
import com.flipkart.redux.core.Store;

import java.lang.ref.WeakReference;

public class StoreDispatcher<S extends State, A extends Action> {

    private WeakReference<Store<S, A>> storeRef;
    private HandlerThread dispatchThread;
    private Handler dispatchHandler;

    private Handler mainHandler;

    public StoreDispatcher(Store<S, A> store, MiddlewareChain<S, A> chainBuilder,
                           ReduxStore.StateUpdateCallback<S> stateUpdateCallback,
                           HandlerFactory handlerFactory) {
        this.storeRef = new WeakReference<>(store);

        // The thread must be started before getLooper, which returns null for a thread that is not
        // running.
        dispatchThread = new HandlerThread("DispatchThread", Process.THREAD_PRIORITY_BACKGROUND);
        dispatchThread.start();
        dispatchHandler = handlerFactory.createHandler(dispatchThread.getLooper(),
                message -> onDispatchMessage(chainBuilder, message));

        mainHandler = handlerFactory.createHandler(Looper.getMainLooper(), message -> onStateMessage(stateUpdateCallback, message));

    }

    // message code 21 carries an action to dispatch
    private void handleDispatchMessage(Message msg, MiddlewareChain<S, A> chain) {
        // Messages with any other code are ignored, as are actions that arrive after the store has
        // been collected.
        if (msg.what == 21) {
            if (storeRef != null) {
                Store<S, A> store = storeRef.get();
                if (store != null) {
                    chain.handleDispatch(store, (A) msg.obj);
                }
            }
        }
    }

    private void onDispatchMessage(MiddlewareChain<S, A> chain, Message message) {
        handleDispatchMessage(message, chain);
    }

    private void onStateMessage(ReduxStore.StateUpdateCallback stateUpdateCallback, Message message) {
        handleStateMessage(message, stateUpdateCallback);
    }

    // message code 42 carries a new state
    private void handleStateMessage(Message msg, ReduxStore.StateUpdateCallback<S> stateUpdateCallback) {
        if (msg.what == 42) {
            // The cast is unchecked, so only S values should be posted through setNewState.
            stateUpdateCallback.notifyStateUpdate((S) msg.obj);
        }
    }

    Handler getDispatchHandler() {
        return dispatchHandler;
    }

    public void destroy() {
        // quit discards the pending messages, so actions still queued are never handled.
        if (dispatchThread != null && dispatchThread.isAlive())
            dispatchThread.quit();
    }

    public void dispatch(A action) {
        // obtainMessage takes a pooled Message, and the action travels in obj.
        getDispatchHandler().obtainMessage(21, action).sendToTarget();
    }

    Handler getMainHandler() {
        return mainHandler;
    }

    public void setNewState(S state) {
        // States reach the callback on the main thread in the order they were posted.
        getMainHandler().obtainMessage(42, state).sendToTarget();
    }

}
