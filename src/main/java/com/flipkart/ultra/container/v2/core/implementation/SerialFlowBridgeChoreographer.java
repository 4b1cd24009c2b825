package com.flipkart.ultra.container.v2.core.implementation;

import com.flipkart.ultra.container.v2.core.interfaces.BridgeChoreographer;
import com.flipkart.ultra.container.v2.core.interfaces.Flow;
import com.flipkart.ultra.container.v2.ui.helper.ThreadUtil;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * An implementation of {@link BridgeChoreographer} that will help in running flows in a serial manner on the main thread
 * <p/>
 * A new flow that is enqued via {@link #enqueue(Flow)} will be started immediately if the queue is empty.
 * When a flow completes its execution a call to {@link #onFlowComplete(Flow)} will help choreographer move to the next flow if present
 *
 */
public class SerialFlowBridgeChoreographer implements BridgeChoreographer {
    private final Queue<Flow> queue;
    /**
     * Null while nothing runs. startNext only starts a flow when this is null, which keeps flows
     * serial.
     */
    private Flow currentlyExecuting;
    private boolean autoStartNextJob;

    public SerialFlowBridgeChoreographer() {
        this.autoStartNextJob = true;
        this.queue = new LinkedBlockingQueue<>();
    }

    /**
     * currentlyExecuting changes only when a flow was taken, so an empty queue leaves it as it
     * was.
     */
    private Flow assignNextJob() {
        Flow poll = queue.poll();
        if (poll != null) {
            currentlyExecuting = poll;
        }
        return poll;
    }

    private void startNext() {
        if (currentlyExecuting == null) {
            Flow next = assignNextJob();
            if (next != null) {
                // there is an element in queue
                next.start(this);
            }
        }
    }

    @Override
    public synchronized void enqueue(Flow flow) {
        ThreadUtil.assertMainThread("enqueue");
        queue.offer(flow);
        // The new flow starts at once only if nothing is running; otherwise it waits its turn in
        // queue order.
        startNext();
    }

    public boolean isActive() {
        ThreadUtil.assertMainThread("isActive");
        return currentlyExecuting != null || !queue.isEmpty();
    }

    @Override
    public synchronized void onFlowComplete(Flow flow) {
        ThreadUtil.assertMainThread("onFlowComplete");
        // Completion from any flow other than the current one is ignored, so a stale flow cannot
        // advance the queue.
        if (currentlyExecuting == flow) {
            currentlyExecuting = null;
            if (autoStartNextJob) {
                startNext();
            }
        }
    }

    @Override
    public void onFlowStarted(Flow flow) {
    }

    public int size() {
        ThreadUtil.assertMainThread("size");
        int s = queue.size();
        // Counts the running flow too: two queued plus one running gives 3.
        return currentlyExecuting != null ? s + 1 : s;
    }

    @Override
    public synchronized void stopAll() {
        ThreadUtil.assertMainThread("stopAll");
        // Turned off so completion callbacks fired by these stops do not start the next queued
        // flow while the queue is drained.
        autoStartNextJob = false;
        if (currentlyExecuting != null && currentlyExecuting.isRunning()) {
            currentlyExecuting.stop(this);
        }
        Flow assignNextJob;
        // Takes every queued flow in turn and calls stop on it, until poll returns null.
        while (true) {
            assignNextJob = assignNextJob();
            if (assignNextJob == null) {
                break;
            }
            assignNextJob.stop(this);
            if (currentlyExecuting == assignNextJob) {
                currentlyExecuting = null;
            }
        }
        autoStartNextJob = true;
    }
}
