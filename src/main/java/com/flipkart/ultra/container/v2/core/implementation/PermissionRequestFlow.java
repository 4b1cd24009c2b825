/*
 * Base flow for a permission request, holding the renderer, view model, request, result listener
 * and handler for subclasses while it tracks whether it is running. start saves the choreographer
 * and tells it the flow has begun. stop tells it the flow is complete, but only the first time, so
 * the choreographer can move on. Both must run on the main thread. The argument-free stop reuses
 * the choreographer saved by start, so start must come first.
 */
package com.flipkart.ultra.container.v2.core.implementation;

import android.os.Handler;

import com.flipkart.ultra.container.v2.core.interfaces.BridgeChoreographer;
import com.flipkart.ultra.container.v2.core.interfaces.Flow;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionRequest;
import com.flipkart.ultra.container.v2.core.interfaces.GrantResultListener;
import com.flipkart.ultra.container.v2.core.interfaces.PermissionRenderer;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraScopeViewModel;
import com.flipkart.ultra.container.v2.ui.helper.ThreadUtil;

public class PermissionRequestFlow implements Flow {

    protected final GrantPermissionRequest request;
    protected final GrantResultListener listener;
    protected Handler handler;
    protected UltraScopeViewModel viewModel;
    protected PermissionRenderer permissionRenderer;
    private BridgeChoreographer choreographer;
    /**
     * Set true by start and false by the first stop, which keeps completion from being reported
     * twice.
     */
    private boolean isRunning;

    protected PermissionRequestFlow(PermissionRenderer permissionRenderer,
                                    UltraScopeViewModel viewModel,
                                    GrantPermissionRequest request,
                                    GrantResultListener listener,
                                    Handler handler) {
        this.permissionRenderer = permissionRenderer;
        this.viewModel = viewModel;
        this.request = request;
        this.listener = listener;
        this.handler = handler;
    }

    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public void start(BridgeChoreographer choreographer) {
        ThreadUtil.assertMainThread("start");
        this.choreographer = choreographer;
        isRunning = true;
        choreographer.onFlowStarted(this);
    }

    @Override
    public void stop(BridgeChoreographer choreographer) {
        ThreadUtil.assertMainThread("stop");
        if (isRunning) {
            isRunning = false;
            choreographer.onFlowComplete(this);
        } else {
            //We are stopping a not started flow. Log it
            new RuntimeException("Called stop on an already stopped flow").printStackTrace();
        }
    }

    /**
     * If called before start, the saved choreographer is still null, but isRunning is also false,
     * so only the stack trace is printed.
     */
    protected void stop() {
        stop(choreographer);
    }
}
