/*
 * Catches data governance actions in the redux chain and hands their work to the event controller
 * on the main thread. Flush actions are queued and still passed to the next middleware. Ingest
 * actions are queued and stopped here. All other actions pass straight through. Work is posted to
 * the main looper, so it runs after dispatch returns, even when dispatch is already on the main
 * thread.
 */
package app.middleware;

import app.redux.actions.FlushFdpAction;
import app.redux.actions.IngestFdpAction;

import android.os.Handler;
import android.os.Looper;

import com.flipkart.redux.core.Action;
import com.flipkart.redux.core.Dispatcher;
import com.flipkart.redux.core.Middleware;
import com.flipkart.redux.core.Store;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.redux.state.AppState;

public class DataGovernanceMiddleware implements Middleware<AppState, Action> {
    /**
     * Bound to the main looper, so posted lambdas run on the UI thread in the order they were
     * posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private void onFlushFdp(FlushFdpAction flushFdpAction) {
        GlobalContextInfo globalContextInfo = flushFdpAction.getGlobalContextInfo();
        // Without a global context there is no navigation context to flush, so the action is
        // passed on with nothing queued.
        if (globalContextInfo != null) {
            mainHandler.post(() -> flushEvents2(globalContextInfo));
        }
    }

    private void onIngestFdp(IngestFdpAction ingestFdpAction) {
        GlobalContextInfo globalContextInfo = ingestFdpAction.getGlobalContextInfo();
        // A missing context drops the event, but dispatch still consumes the action.
        if (globalContextInfo != null) {
            mainHandler.post(() -> ingestEvent2(globalContextInfo, ingestFdpAction));
        }
    }

    private static void flushEvents2(GlobalContextInfo globalContextInfo) {
        DGEventsController.getInstance().flushEvents(globalContextInfo.getCurrentNavigationContext());
    }

    private static void ingestEvent2(GlobalContextInfo globalContextInfo, IngestFdpAction ingestFdpAction) {
        DGEventsController.getInstance().ingestEvent(globalContextInfo.getCurrentNavigationContext(), ingestFdpAction.getDgEvent());
    }

    @Override
    public void dispatch(Action action, Store<AppState, Action> store, Dispatcher<Action> next) {
        switch (action.getType()) {
            case "FLUSH_FDP":
                onFlushFdp((FlushFdpAction) action);
                break;
            case "INGEST_FDP":
                onIngestFdp((IngestFdpAction) action);
                // ingest actions are consumed here and not passed down the chain
                return;
            default:
                break;
        }
        next.dispatch(action);
    }
}
