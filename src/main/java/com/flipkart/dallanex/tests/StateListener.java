package com.flipkart.dallanex.tests;

/**
 * Listen to {@link State2} changes
 */
public interface StateListener {
    /**
     * Called from HardwareTest.execute for the state being left, before the next state becomes
     * current.
     */
    void onSubStateFinished(State2 state);
    /**
     * Called once the new state is current and before its handle method runs.
     */
    void onSubStatePreExecute(State2 state);
}
