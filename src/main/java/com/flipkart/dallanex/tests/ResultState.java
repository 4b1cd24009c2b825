package com.flipkart.dallanex.tests;

/**
 * A generic abstraction for a state which is looking to receive a success or
 * failure signal. If the signal arrives prior to the {@link #handle(HardwareTest)}
 * method being called, then the signal is handled in the {@link #handle(HardwareTest)}
 * call.
 */
public abstract class ResultState implements State2 {

    private HardwareTest currentState;
    /**
     * Boxed so that null can mean no result yet. It holds a result that arrived before handle.
     */
    private Boolean pendingResult;

    /**
     * Dispatches to currentState, so it is only reached once handle has set it.
     */
    private void dispatchResult(boolean success) {
        if (success) {
            handleSuccess(currentState);
        } else {
            handleFailure(currentState);
        }
    }

    /**
     * Continue handling based on result.
     */
    public void continueTest(boolean success) {
        if (this.currentState != null) {
            dispatchResult(success);
        } else {
            this.pendingResult = success;
        }
    }

    @Override
    public void handle(HardwareTest test) {
        this.currentState = test;
        if (this.pendingResult != null) {
            dispatchResult(this.pendingResult);
        }
    }

    /**
     * Default failure reason. Subclasses override it to report a more specific one.
     */
    protected void handleFailure(HardwareTest test) {
        test.testFailed("TEST_FAILED");
    }

    protected abstract void handleSuccess(HardwareTest test);

}
