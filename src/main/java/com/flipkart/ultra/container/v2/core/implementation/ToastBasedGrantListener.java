/*
 * Shows the outcome of a permission request as a short toast, with separate switches for success
 * and failure messages. Each toast is posted through the given handler, so it runs on that
 * handler's thread rather than the caller's.
 */
package com.flipkart.ultra.container.v2.core.implementation;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionRequest;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionResult;
import com.flipkart.ultra.container.v2.core.interfaces.GrantResultListener;

public class ToastBasedGrantListener implements GrantResultListener {
    private final Context context;
    private final Handler handler;
    private final String taskVerb;
    /**
     * When false, onFailure posts nothing; showForSuccess does the same for onSuccess.
     */
    private final boolean showForSuccess;
    private final boolean showForFailure;

    public ToastBasedGrantListener(Context context, Handler handler, String taskVerb, boolean showForSuccess, boolean showForFailure) {
        this.context = context;
        this.handler = handler;
        this.taskVerb = taskVerb;
        this.showForSuccess = showForSuccess;
        this.showForFailure = showForFailure;
    }

    @Override
    public void onFailure(GrantPermissionRequest request, int erroCode, final String errorReason) {
        if (showForFailure) {
            // The message joins the task verb and the reason, so verb "login" and reason "timeout"
            // give "Error in login : timeout"; the error code is not shown.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Error in " + taskVerb +" : " +errorReason, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onSuccess(GrantPermissionRequest request, GrantPermissionResult result) {
        if (this.showForSuccess) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // For verb "login" this shows "login success"; the result itself is not
                    // inspected.
                    Toast.makeText(context, taskVerb +" success", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
