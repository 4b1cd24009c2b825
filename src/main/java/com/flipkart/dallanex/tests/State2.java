package com.flipkart.dallanex.tests;

/**
 * A state in a state machine that represents some test in progress. When set as
 * the current state, the
 * {@link #handle(HardwareTest)} method is called. The handle method may be
 * invoked by another thread. If it requires being run on the UI thread, it
 * should post to the main looper using the {@link android.os.Handler} class.
 */
public interface State2 {
    /**
     * Handle requested for a current test to handle the current state it is in.
     * Typically, the first step is to generate a success or failure signal.
     * Failing either of those, a future state transition may be performed or
     * some action may be scheduled for a future time.
     */
    void handle(HardwareTest test);
}
