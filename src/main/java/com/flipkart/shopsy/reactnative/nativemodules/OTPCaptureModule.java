/*
 * Waits for one OTP SMS on behalf of the JavaScript caller. captureOTP registers a broadcast
 * receiver for an app-internal action, starts the Play services SMS retriever, and settles the
 * promise from the first matching broadcast. The receiver lives in a single field. It is
 * unregistered after any received broadcast, on retriever failure, on component unmount and in
 * onHostPause.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.auth.api.phone.SmsRetriever;

public class OTPCaptureModule extends BaseNativeModule implements LifecycleEventListener {

    private BroadcastReceiver otpBroadcastReceiver = null;

    public OTPCaptureModule(ReactApplicationContext reactContext, Context context) {
        super(reactContext, context, "OTPCaptureModule");
    }

    private void startBroadCastReceiver(final Promise promise) {
        // The receiver is created only when the field is null, so it stays bound to the promise
        // passed when it was created.
        if (null == this.otpBroadcastReceiver) {
            otpBroadcastReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // A broadcast with the expected action and a non-empty "message" extra
                    // resolves with that text. Any other broadcast it receives rejects. Either
                    // way, the receiver is removed after the first delivery.
                    if ((intent != null) && ("com.flipkart.shopsy.fragments.GetAutoReadSMSAction".equals(intent.getAction()))) {
                        Bundle bundle = intent.getExtras();
                        if (bundle != null) {
                            String otpSms = bundle.getString("message");
                            if (!TextUtils.isEmpty(otpSms)) {
                                promise.resolve(otpSms);
                                unRegisterReceiver();
                                return;
                            }
                        }
                    }
                    promise.reject("Error", "Couldn't capture otp");
                    unRegisterReceiver();
                }
            };
        }
    }

    private void unRegisterReceiver() {
        Context context = getContext();
        // Clearing the field after unregistering turns later calls from the failure listener,
        // unmount or pause into no-ops. It also lets the next captureOTP build a fresh receiver.
        if (otpBroadcastReceiver != null && context != null) {
            context.unregisterReceiver(otpBroadcastReceiver);
            otpBroadcastReceiver = null;
        }
    }

    public void captureOTP(final Promise promise) {
        Context context = getContext();
        if (context != null) {
            startBroadCastReceiver(promise);
            IntentFilter otpFilter = new IntentFilter("com.flipkart.shopsy.fragments.GetAutoReadSMSAction");
            // On API 33 and above, registration needs an explicit export flag, and
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(otpBroadcastReceiver, otpFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(otpBroadcastReceiver, otpFilter);
            }

            // Only failure of the retriever task is handled here. Success needs no action, because
            // the OTP arrives through the broadcast.
            Task<Void> task = SmsRetriever.getClient(getContext()).startSmsRetriever();

            task.addOnSuccessListener(unused -> {
                // No action needed on success
            });

            task.addOnFailureListener(e -> {
                promise.reject("Error", "Couldn't capture otp");
                unRegisterReceiver();
            });
        } else {
            promise.reject("Error", "Couldn't capture otp");
            unRegisterReceiver();
        }
    }

    public void onComponentWillUnmount() {
        unRegisterReceiver();
    }

    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {
        unRegisterReceiver();
    }

    @Override
    public void onHostDestroy() {
    }
}
