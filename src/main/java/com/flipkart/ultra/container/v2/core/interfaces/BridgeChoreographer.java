package com.flipkart.ultra.container.v2.core.interfaces;

/**
 * This interface is used by bridge to run various flows
 */
public interface BridgeChoreographer {

    void enqueue(Flow flow);

    boolean isActive();

    /**
     * Called by a flow when it ends, so the next one can start.
     */
    void onFlowComplete(Flow flow);

    void onFlowStarted(Flow flow);

    void stopAll();
}
