package com.flipkart.dallanex.tests;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.hardware2.TestOutcome;
import com.flipkart.dallanex.TestManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * A nested state machine, which will run subsequent tests until it either
 * passes or fails. It does this by observing states that a running test
 * transitions to.
 * <p/>
 * Typically a test would submit a success or a failure, which would halt any
 * future transition of state.
 */
public abstract class HardwareTest {

    private TestManager manager;
    private String hardware;
    private State2 currentState;
    /**
     * Null while the test runs. Once testPassed or testFailed sets it, execute, testPassed and
     * testFailed all return at once.
     */
    private TestOutcome result;
    /**
     * A HashSet, so a listener added twice is stored and notified only once.
     */
    private HashSet<StateListener> listeners;
    private Map<String, String> resultData;

    public HardwareTest(String hardware) {
        this.hardware = hardware;
        this.listeners = new HashSet<>();
        resultData = new HashMap<>();

    }

    public void addListener(StateListener listener) {
        listeners.add(listener);
    }

    /**
     * To store some state data or any information a test wants to pass to caller
     *      key : Data Key
     *      value : Data Value
     */
    public void addResultData(String key, String value) {
        resultData.put(key, value);
    }

    /**
     * Notifies listeners that the old state finished, makes next current, notifies pre-execute,
     * then runs next.handle on this call stack. A state that calls execute inside handle nests one
     * more call deep.
     */
    public void execute(State2 next) {
        if (result != null) {
            // Result has already been set. No further state transitions
            // allowed.
            return;
        }

        // Skipped on the first transition, when no state has run yet.
        if (currentState != null) {
            for (StateListener l : listeners) {
                l.onSubStateFinished(currentState);
            }
        }

        // Set before handle runs, so getCurrentState returns next during handle and a transition
        // made inside it reports next as finished.
        this.currentState = next;

        for (StateListener l : listeners) {
            l.onSubStatePreExecute(next);
        }
        next.handle(this);
    }

    /**
     * Shortcut for accessing the Android SDK context, which is available to
     * tests.
     */
    public Context getContext() {
        // Only valid after start; manager is null until then.
        return manager.getContext();
    }

    public State2 getCurrentState() {
        return currentState;
    }

    public String getHardware() {
        return this.hardware;
    }

    public Map<String, String> getResultData() {
        return resultData;
    }

    public void removeListener(StateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Runs startImpl again with the manager from the earlier start call. result and resultData are
     * left as they are.
     */
    public void reset() {
        startImpl();
    }
    /**
     * Base method to initiate start of a test. It receives the test manager,
     * from which it may fetch an Android SDK context to perform.
     */
    public void start(TestManager manager) {
        this.manager = manager;
        startImpl();
    }

    public abstract void startImpl();

    /**
     * Mark the current test as failed. Closes the test. This will notify
     * the manager on the main thread.
     */
    public void testFailed(final String msg) {
        if (result != null) {
            return;
        }
        // Set before notifying, so any later or re-entrant testPassed or testFailed call returns
        // early.
        this.result = new TestOutcome(false, msg);
        // On the main thread the manager is told at once; from any other thread the call is posted
        // to the main looper. Either way onTestFinished runs on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            manager.onTestFinished(this, result);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    manager.onTestFinished(HardwareTest.this, result);
                }
            });
        }
    }

    /**
     * Mark the current test as a success. Closes the test. This will notify
     * the manager on the main thread.
     */
    public void testPassed() {
        if (result != null) {
            return;
        }
        this.result = new TestOutcome(true, null);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            manager.onTestFinished(this, result);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    manager.onTestFinished(HardwareTest.this, result);
                }
            });
        }
    }

}
