/*
 * Lets a continueTest() call arrive before or after the machine enters this state: an early call
 * is remembered until handle() stores the test, and then takeAction runs.
 */
package com.flipkart.dallanex.tests;

public abstract class ContinuableState implements State2 {

    private boolean continuePending;
    private HardwareTest currentState;

    public void continueTest() {
        if (this.currentState != null) {
            takeAction(this.currentState);
        } else {
            this.continuePending = true;
        }
    }

    @Override
    public void handle(HardwareTest test) {
        this.currentState = test;
        if (continuePending) {
            takeAction(this.currentState);
        }
    }

    protected abstract void takeAction(HardwareTest test);
}
