/*
 * Hosts a React Native bundle inside a FrameLayout and relays its lifecycle to a
 * ViewEngineCallback. The constructor reports the page load start and asks a VMManager found
 * through DependencyLocator for a VM. When the VM arrives in onVMReady, the view subscribes to it,
 * starts the application into mainFrame and reports the load as finished. Host lifecycle, back and
 * key events are forwarded to the VM, and loadUri, resume and destroy reach JavaScript as emitted
 * events. Setup failures go through onError, which logs them and reports an error to the callback.
 */
package com.flipkart.ultra.container.v2.engine.views;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.ExceptionsManagerModule;
import com.facebook.soloader.SoLoader;
import com.flipkart.crossplatform.CrossPlatformException;
import com.flipkart.crossplatform.CrossPlatformVM;
import com.flipkart.crossplatform.CrossPlatformViewParams;
import com.flipkart.crossplatform.ReactVM;
import com.flipkart.crossplatform.VMListener;
import com.flipkart.crossplatform.VMManager;
import com.flipkart.ultra.container.v2.engine.UltraRenderEngine;
import com.flipkart.ultra.container.v2.helper.UltraReactUtils;
import com.flipkart.ultra.container.v2.jsbridge.UltraBridgeModule;
import com.flipkart.ultra.container.v2.jsbridge.UltraPackage;

import java.util.List;
import java.util.UUID;

import app.manager.DependencyLocator;

public class UltraReactView extends UltraView implements DefaultHardwareBackBtnHandler,
        VMListener {

    /**
     * Event names and payload keys shared with the JavaScript side; the resolve and reject events
     * carry their text under the response and error keys.
     */
    private static final String NATIVE_MODULE_RESOLVE = "nativeModuleResolve";
    private static final String NATIVE_MODULE_REJECT = "nativeModuleReject";
    private static final String NATIVE_MODULE_RESPONSE = "nativeModuleResponse";
    private static final String NATIVE_MODULE_ERROR = "nativeModuleError";

    private ReactVM reactNativeVM;
    private Fragment fragment;
    private String clientId;
    private FrameLayout mainFrame;
    private UltraRenderEngine.ViewEngineCallback engineCallback;
    private boolean isDebugEnabled;
    private Uri uri;
    private String userAgent;
    private String bundleName; // this can be null
    /**
     * A random UUID per view instance, passed into both the VM params and the application
     * arguments.
     */
    private String pageUid;

    private static final String LOAD_URI_EVENT = "loadUri";

    private ViewGroup rootView;

    public UltraReactView(Fragment fragment, UltraRenderEngine.ViewEngineCallback engineCallback, String clientId,
                          String uri, String userAgent, String bundleName, boolean isDebugEnabled) {
        this.clientId = clientId;
        this.userAgent = userAgent;
        this.bundleName = bundleName;
        this.pageUid = UUID.randomUUID().toString();
        this.fragment = fragment;
        this.uri = Uri.parse(uri);
        this.isDebugEnabled = isDebugEnabled;
        this.engineCallback = engineCallback;
        Context context = fragment.getContext();

        // Without a context nothing is started and mainFrame stays null, so getView returns null
        // and the lifecycle methods find no VM.
        if (null != context) {
            this.mainFrame = new FrameLayout(context);
            startReact(context);
        }
    }

    /**
     * Builds the view params and asks the VM manager for a VM instance.
     *
     * @param pageUid   - pageUid of ReactView
     * @param context   - context of the fragment
     * @param uri       - Uri const
     * @param bundleName - bundleName of ReactView from Fragment
     */
    private void initialiseVM(String pageUid, Context context, boolean isDebugEnabled, String uri,
                              String userAgent, String bundleName, boolean refreshBundle) {
        // Both the user agent and bundle name are required; if either is null no VM is requested
        // and onError reports the fragment-arguments failure.
        if (userAgent!=null && bundleName!=null) {
            // SoLoader is initialised before any VM is requested, since React Native needs its
            // native libraries loaded first.
            SoLoader.init(context, false);
            Application application = null;
            // The application is optional: any missing link in the fragment, activity, application
            // chain leaves it null rather than throwing.
            if (fragment != null && fragment.getActivity() != null && fragment.getActivity()
                    .getApplication() != null) {
                application = fragment.getActivity().getApplication();
            }
            CrossPlatformViewParams cpViewParams = UltraReactUtils
                    .getCPViewParams(fragment, application, context, isDebugEnabled, "REACT_NATIVE", uri, userAgent, bundleName, pageUid, refreshBundle, this, clientId);
            // The manager is looked up on each call; when none is found, setup fails through
            // onError instead of waiting for onVMReady.
            VMManager vmManager = new DependencyLocator<>(context, VMManager.class).find();
            if (vmManager != null) {
                vmManager.fetchVMInstance(cpViewParams, null);
            } else {
                CrossPlatformException exception = new CrossPlatformException(
                        CrossPlatformException.initFailedMessage);
                onError(exception);
            }
        } else {
            CrossPlatformException exception = new CrossPlatformException(
                    CrossPlatformException.fragmentArgsNullMessage);
            onError(exception);
        }

    }


    /**
     * Resumes the VM and lets it handle back presses again.
     */
    private void resumeReactInstance(Activity activity) {
        if (reactNativeVM != null) {
            reactNativeVM.setCanHandleBackPress(true);
            reactNativeVM.onResume(activity, this);
        }
    }

    /**
     * This method starts the actual react native application.
     *
     * @param reactNativeVM reference to react native vm.
     */
    private void startApplication(CrossPlatformVM reactNativeVM) {
        // Also fails when destroy has already cleared mainFrame or the fragment has lost its
        // activity, so a VM that arrives late does not start into a torn-down view.
        if (fragment == null || fragment.getContext() == null || mainFrame == null ||
                fragment.getActivity() == null) {
            CrossPlatformException exception = new CrossPlatformException(
                    CrossPlatformException.fragmentArgsNullMessage);
            onError(exception);
        } else {
            rootView = reactNativeVM.startApplication(UltraReactUtils.getApplicationArguments(isDebugEnabled, uri.toString(), userAgent, pageUid, clientId),
                    fragment.getContext(), mainFrame, this, fragment.getActivity());
            if (rootView != null) {
                // The listener fires onApplicationRunning once, on the first child the root view
                // receives, then removes itself so later children are ignored.
                rootView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        if (rootView != null) {
                            rootView.setOnHierarchyChangeListener(null);
                            onApplicationRunning();
                        }
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {

                    }
                });
            }
        }

    }


    /**
     * Reports the page load start and initialises the VM for the bundle.
     */
    private void startReact(Context context) {
        // engineCallback is used here without a null check, so it must be set whenever the
        // fragment has a context; the load-start callbacks go out before the VM is requested, so
        // the host sees them even when setup fails at once.
        engineCallback.onPageLoadStarted(this,uri);
        engineCallback.onFirstPageLoadStarted(uri);
        initialiseVM(pageUid, context, isDebugEnabled, uri.toString(), userAgent, bundleName, false);
    }

    @Override
    public void addBridgeModule(UltraBridgeModule module) {
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void configure() {

    }

    @Override
    public void destroy() {
        destroyCurrentVMInstance();
    }

    protected void destroyCurrentVMInstance() {
        // Locking on this keeps concurrent destroy calls from tearing down the same VM twice, and
        // the null check makes repeat calls a no-op.
        synchronized (this) {
            if (reactNativeVM != null) {
                reactNativeVM.unsubscribe(this);
                if (mainFrame != null) {
                    mainFrame.removeView(reactNativeVM.getView());
                }
                reactNativeVM.destroy(rootView, false);
                // ON_DESTROY is emitted after the VM destroy call but before reactNativeVM is
                // cleared, since emitEvent drops events once the field is null.
                emitEvent("ON_DESTROY", null);
                // Clearing the fields leaves getView returning null and makes restoreView and
                // emitEvent do nothing afterwards.
                rootView = null;
                mainFrame = null;
                reactNativeVM = null;
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events go to the VM only when debugging is enabled and a VM is present, and are then
        // consumed; otherwise false lets the host handle them.
        if (isDebugEnabled) {
            if (reactNativeVM != null) {
                reactNativeVM.onKeyUp(event);
                return true;
            }
        }
        return false;
    }

    @Override
    public View getView() {
        return mainFrame;
    }

    @Override
    public boolean goBack() {
        // Without a VM, back is not handled here.
        return reactNativeVM != null ? reactNativeVM.handleBackPress() : false;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Called on the React Native side when JavaScript does not take the back press; it falls
        // back to the host callback.
        engineCallback.handleBackPress();
    }

    @Override
    public void loadUri(Uri uri) {
        WritableNativeMap params = new WritableNativeMap();
        // The URI travels as a string under the same loadUri key as the event name.
        params.putString(LOAD_URI_EVENT, uri.toString());
        emitEvent(LOAD_URI_EVENT, params);
    }

    @Override
    public void nativeModuleReject(String errorMessage) {
        WritableNativeMap params = new WritableNativeMap();
        params.putString(NATIVE_MODULE_ERROR, errorMessage);
        emitEvent(NATIVE_MODULE_REJECT, params);
    }

    @Override
    public void nativeModuleResolve(String response) {
        WritableNativeMap params = new WritableNativeMap();
        params.putString(NATIVE_MODULE_RESPONSE, response);
        emitEvent(NATIVE_MODULE_RESOLVE, params);
    }

    /**
     * Method to broadcast events in react-native.
     *
     * @param event  event to be broadcasted.
     * @param params parameters needed to be broadcasted in event.
     */
    private void emitEvent(String event, WritableMap params) {
        // Events raised before onVMReady or after destroy are dropped.
        if (reactNativeVM != null) {
            reactNativeVM.emitEvent(event, params);
        }
    }

    @Override
    public void onApplicationRunning() {

    }

    @Override
    public void onError(Exception exception) {
        Context context = null;
        // Logging needs a context, so without a fragment context the error is only reported to the
        // callback.
        if (fragment != null) {
            context = fragment.getContext();
        }
        if (null != context) {
            UltraReactUtils.logException(exception, clientId, context);
        }
        // The load is marked finished before the error is reported, with error code 0 and the
        // exception message, or an empty string when the exception is null.
        engineCallback.onPageLoadFinished(this,uri);
        engineCallback.onReceivedError(this,0,null != exception ? exception.getMessage():"",uri);

    }

    @Override
    public void onPause() {
        // Back handling is switched off while paused and switched back on in resumeReactInstance.
        if (reactNativeVM != null) {
            reactNativeVM.setCanHandleBackPress(false);
            reactNativeVM.onPause();
        }
    }

    @Override
    public void onResume(Activity activity) {
        resumeReactInstance(activity);
        // ON_RESUME is emitted after the VM has resumed.
        emitEvent("ON_RESUME", null);
    }

    @Override
    public void onVMReady(CrossPlatformVM reactNativeVM) {
        // A VM that is not a ReactVM is neither kept nor started, yet the ready and load-finished
        // callbacks below still fire.
        if (reactNativeVM instanceof ReactVM) {
            this.reactNativeVM = (ReactVM) reactNativeVM;
            this.reactNativeVM.subscribe(this);
            startApplication(reactNativeVM);
        }
        this.engineCallback.onViewReady(this, uri.toString());
        engineCallback.onPageLoadFinished(this,uri);
        engineCallback.onFirstPageLoadEnded(uri);
    }

    @Override
    public void restoreView() {
        if (mainFrame != null) {
            // mainFrame is detached from any current parent first, since an Android view can have
            // only one parent and adding it elsewhere would throw.
            ViewGroup parent = (ViewGroup) mainFrame.getParent();
            if (parent != null) {
                parent.removeView(mainFrame);
            }
            engineCallback.onAddView(mainFrame);
        }
    }

    @Override
    public void showErrorMessageInDevMode(String message) {
        //this is useful in case of debugging as it shows
        //analytics error on screen. Helps in quick debugging
        if (isDebugEnabled) {
            ReactContext reactContext = null;
            if (reactNativeVM != null) {
                reactContext = reactNativeVM.getReactContext();
            }
            if (reactContext != null) {
                // The message becomes a one-entry stack so React Native's exception manager can
                // show it as a fatal error.
                WritableNativeArray fakeStack = new WritableNativeArray();
                fakeStack.pushString(message);
                reactContext.getNativeModule(ExceptionsManagerModule.class).reportFatalException(
                        "Analytics Error", fakeStack, 0);
            }
        }
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void updateCurrentFragment(Fragment currentFragment) {
        this.fragment = currentFragment;
        if (reactNativeVM != null) {
            // The new fragment is pushed into each UltraPackage in the list from getSolsaRa; other
            // package types are skipped.
            List<ReactPackage> packages = reactNativeVM.getSolsaRa();
            if (packages != null) {
                for (ReactPackage reactPackage : packages) {
                    if (reactPackage instanceof UltraPackage) {
                        ((UltraPackage) reactPackage).updateCurrentFragment(currentFragment);
                    }
                }
            }
        }
    }
}
