/*
 * Exposes captureOtpMessage, which waits for an incoming SMS and returns its text to the JS caller
 * identified by id. On the main thread it builds a Flow that wraps an AutoSmsReadReceiver and an
 * AutoSmsReadReceiverCallback, then enqueues that flow on the BridgeChoreographer. Retrieval
 * begins when the choreographer calls start. The callback resolves through UltraView only if the
 * message contains the client id in parentheses and otherwise rejects; either way it stops the
 * flow, which reports onFlowComplete. Dependencies are looked up on each use from the current
 * fragment.
 */
package com.flipkart.ultra.container.v2.jsbridge;

import com.google.gson.Gson;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.flipkart.ultra.container.v2.core.interfaces.BridgeChoreographer;
import com.flipkart.ultra.container.v2.core.interfaces.Flow;
import com.flipkart.ultra.container.v2.engine.views.UltraView;
import com.flipkart.ultra.container.v2.jsbridge.contracts.NativeModuleError;
import com.flipkart.ultra.container.v2.jsbridge.contracts.NativeModuleResponse;
import com.flipkart.ultra.container.v2.receiver.AutoSmsReadReceiver;
import com.flipkart.ultra.container.v2.ui.fragment.UltraFragment;

import app.manager.DependencyLocator;

@SuppressWarnings("unused")
public class JSSMSModule extends ReactContextBaseJavaModule implements UltraBridgeModule {

    /**
     * Lookup root for each DependencyLocator call; it is replaced by updateCurrentFragment.
     */
    private Fragment fragment;
    /**
     * Bound to the main looper in the constructor and never reassigned, so captureOtpMessage
     * always posts its work to the main thread.
     */
    private Handler mainThreadHandler;
    private String clientId;

    public JSSMSModule(ReactApplicationContext reactContext, Fragment fragment, String clientId) {
        super(reactContext);
        this.fragment = fragment;
        this.clientId = clientId;
        mainThreadHandler = new Handler(Looper.getMainLooper());
    }

    @JavascriptInterface
    @ReactMethod
    public void captureOtpMessage(final String id) {

        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                final Context context = getContext();
                // Without an UltraFragment or its context, nothing is enqueued and the caller gets
                // no reply.
                if (context == null) {
                    return;
                }

                Flow flow = new Flow() {
                    // Inside the anonymous Flow, this refers to the flow itself, so the callback
                    // can stop it; isRunning stays true until the callback clears that reference.
                    AutoSmsReadReceiverCallback callback = new AutoSmsReadReceiverCallback(id, this);
                    AutoSmsReadReceiver readReceiver = new AutoSmsReadReceiver(context, callback);

                    @Override
                    public boolean isRunning() {
                        return callback.isRunning();
                    }

                    @Override
                    public void start(BridgeChoreographer choreographer) {
                        // Retrieval begins only if a context can still be reached when the
                        // choreographer starts the flow.
                        if (getContext() != null) {
                            readReceiver.startRetrieving();
                        }
                    }

                    @Override
                    public void stop(BridgeChoreographer choreographer) {
                        // Completion is reported to whichever choreographer the callback passes in
                        // from its own lookup.
                        choreographer.onFlowComplete(this);
                    }
                };

                BridgeChoreographer choreographer = getBridgeChoreographer();
                // Without a choreographer, the flow is discarded and never started.
                if (choreographer != null) {
                    choreographer.enqueue(flow);
                }

            }
        });
    }

    private BridgeChoreographer getBridgeChoreographer() {
        return new DependencyLocator<>(fragment, BridgeChoreographer.class).find();
    }

    private Gson getGson() {
        return new DependencyLocator<>(fragment, Gson.class).find();
    }

    private UltraFragment getUltraFragment() {
        return new DependencyLocator<>(fragment, UltraFragment.class).find();
    }

    private Context getContext() {
        UltraFragment ultraFragment = getUltraFragment();
        if (ultraFragment != null) {
            return ultraFragment.getContext();
        }
        return null;
    }

    private UltraView getUltraView() {
        return new DependencyLocator<>(fragment, UltraView.class).find();
    }

    /**
     * Receives the receiver's outcome, turns it into a resolve or reject for the request id, and
     * ends the flow it holds.
     */
    public class AutoSmsReadReceiverCallback implements AutoSmsReadReceiver.Callback {

        private String id;
        public Flow flow;

        public AutoSmsReadReceiverCallback(String id, Flow flow) {
            this.flow = flow;
            this.id = id;
        }

        /**
         * Clears flow even when no choreographer was found, so isRunning turns false whether or
         * not onFlowComplete was reported.
         */
        private void stop(BridgeChoreographer bridgeChoreographer) {
            if (flow != null && bridgeChoreographer != null) {
                flow.stop(bridgeChoreographer);
            }
            flow = null;
        }

        public boolean isRunning() {
            return flow != null;
        }

        @Override
        public void onSuccess(String smsMessage) {
            // Accepts only messages that contain the client id in parentheses. With clientId
            // "abc", "code 1234 (abc)" passes but "code 1234 abc" goes to onFailure. A null
            // clientId makes the required marker the literal "(null)".
            if (!smsMessage.contains("(" + clientId + ")")) {
                onFailure();
                return;
            }
            UltraView ultraView = getUltraView();
            BridgeChoreographer choreographer = getBridgeChoreographer();
            Context context = getContext();
            Gson gson = getGson();

            // All four lookups must succeed before the resolve is sent, but the flow is stopped
            // either way.
            if (ultraView != null && choreographer != null && context != null && gson != null) {
                final NativeModuleResponse<Object> resultMessage = new NativeModuleResponse<>();
                SMSManagerResponse response = new SMSManagerResponse();
                response.message = smsMessage;
                resultMessage.requestId = id;
                resultMessage.result = response;
                String resultMessageStr = gson.toJson(resultMessage);
                ultraView.nativeModuleResolve(resultMessageStr);
            }
            stop(choreographer);
        }

        @Override
        public void onFailure() {
            BridgeChoreographer choreographer = getBridgeChoreographer();
            Gson gson = getGson();
            UltraView ultraView = getUltraView();
            Context context = getContext();

            // Rejects with code 1009 and a timeout-or-error message. A received SMS without the
            // client marker also ends here through onSuccess.
            if (gson != null && ultraView != null && choreographer != null && context != null) {
                final NativeModuleError resultMessage = new NativeModuleError();
                resultMessage.requestId = id;
                resultMessage.message = "Unable to Auto Read SMS due to timeout or error ";
                resultMessage.code = 1009;
                String resultMessageStr = gson.toJson(resultMessage);
                ultraView.nativeModuleReject(resultMessageStr);
            }
            stop(choreographer);
        }
    }

    @Override
    public void updateCurrentFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getName() {
        return "SMSModule";
    }

    /**
     * Serialized as the result object, so JS receives a single message field.
     */
    private static class SMSManagerResponse {
        public String message;
    }
}
