/*
 * A unit of work that a choreographer starts, stops and checks for running state.
 */
package com.flipkart.ultra.container.v2.core.interfaces;

public interface Flow {
    boolean isRunning();

    void start(BridgeChoreographer choreographer);

    void stop(BridgeChoreographer choreographer);
}
