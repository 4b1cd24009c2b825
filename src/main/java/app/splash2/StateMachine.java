/*
 * Drives the splash navigation flow, starting in StartState. handle runs that state, and each
 * state's takeAction calls setState, which runs the next state at once, so a whole pass happens in
 * one nested call chain. A final state calls onExecutionFinished. That logs the path of state
 * names when tracking is enabled and hands the final state to the listener. The listener must be
 * set before handle, or it misses events.
 */
package app.splash2;

import android.content.Context;
import android.net.Uri;

import app.crash.CrashLogger;
import app.splash.SplashNavigationHelper;
import com.flipkart.shopsy.init.FlipkartApplication;

public class StateMachine {

    private State2 state;
    private Uri data;
    private String action;
    private SplashNavigationHelper dgSplashHelper;
    private Listener listener;
    /**
     * Visited state names joined by underscores. For example, a first load with no stored action
     * and no incoming data gives Start_FirstTimeLoad_NotDDL_OpenLoginScreen.
     */
    private StringBuilder stateFlowLog;

    public StateMachine(SplashNavigationHelper dgSplashHelper, Uri data, String action) {
        state = new StartState();
        this.dgSplashHelper = dgSplashHelper;
        this.action = action;
        this.data = data;
        stateFlowLog = new StringBuilder().append(state.getName());
    }

    public String getAction() {
        return action;
    }

    public Uri getData() {
        return data;
    }

    public SplashNavigationHelper getDgSplashHelper() {
        return dgSplashHelper;
    }

    public State2 getState() {
        return state;
    }

    public void handle(Context context) {
        state.takeAction(context, this);
    }

    public void onExecutionFinished() {
        if (FlipkartApplication.getConfigManager().isSplashStateFlowTrackingEnabled()) {
            CrashLogger.logCustomEvents("SplashStateMachine", "stateFlow", stateFlowLog.toString());
        }
        if (listener != null) {
            listener.onExecutionFinished(state);
        }
    }

    /**
     * The listener sees the old and new state before the switch. The new state's takeAction then
     * runs inside this call, so later transitions nest within it.
     */
    public void setState(Context context, State2 state) {
        if (listener != null) {
            listener.onStateChanged(this.state, state);
        }
        this.state = state;
        stateFlowLog.append("_").append(state.getName());
        state.takeAction(context, this);
    }

    public void setStateMachineExecutionListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

        void onStateChanged(State2 currentState, State2 newState);

        void onExecutionFinished(State2 finalState);
    }
}
