// Stand-in for React Native 0.60's ReactInstanceManager: builds the context and native modules, runs no JS.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactInstanceManager {
    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final Context applicationContext;
    private final List<ReactPackage> packages;
    private final String jsBundleFile;
    private final NativeModuleCallExceptionHandler exceptionHandler;
    private final List<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<>();
    private volatile ReactContext currentReactContext;
    private boolean startedCreating;
    private DefaultHardwareBackBtnHandler backBtnHandler;

    ReactInstanceManager(Context applicationContext, List<ReactPackage> packages, String jsBundleFile,
                         NativeModuleCallExceptionHandler exceptionHandler) {
        this.applicationContext = applicationContext;
        this.packages = new ArrayList<>(packages);
        this.jsBundleFile = jsBundleFile;
        this.exceptionHandler = exceptionHandler;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.remove(listener);
    }

    public boolean hasStartedCreatingInitialContext() {
        return startedCreating;
    }

    public String getJSBundleFile() {
        return jsBundleFile;
    }

    /**
     * Builds the context synchronously on the calling thread and loads no JS bundle, unlike React
     * Native, which does this work on a background thread; calling it again simply builds and
     * publishes a new context.
     */
    public void createReactContextInBackground() {
        startedCreating = true;
        final ReactApplicationContext context = new ReactApplicationContext(applicationContext);
        try {
            for (ReactPackage reactPackage : packages) {
                List<NativeModule> modules = reactPackage.createNativeModules(context);
                if (modules != null) for (NativeModule module : modules) context.registerNativeModule(module);
            }
        } catch (RuntimeException e) {
            if (exceptionHandler == null) throw e;
            exceptionHandler.handleException(e);
        }
        currentReactContext = context;
        UiThreadUtil.runOnUiThread(() -> {
            for (ReactInstanceEventListener l : listeners) l.onReactContextInitialized(context);
        });
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public List<ReactPackage> getPackages() {
        return new ArrayList<>(packages);
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler handler) {
        backBtnHandler = handler;
        onHostResume(activity);
    }

    public void onHostResume(Activity activity) {
        if (currentReactContext != null) currentReactContext.onHostResume(activity);
    }

    public void onHostPause() {
        if (currentReactContext != null) currentReactContext.onHostPause();
    }

    public void onHostPause(Activity activity) {
        onHostPause();
    }

    public void onHostDestroy() {
        if (currentReactContext != null) currentReactContext.onHostDestroy();
    }

    public void onHostDestroy(Activity activity) {
        onHostDestroy();
    }

    /** No JS handles the back press here, so it goes straight to the default handler. */
    public void onBackPressed() {
        if (backBtnHandler != null) backBtnHandler.invokeDefaultOnBackPressed();
    }

    /**
     * Does nothing in this stub, unlike React Native, which shows the developer menu when
     * developer support is enabled.
     */
    public void showDevOptionsDialog() {
    }

    public void destroy() {
        onHostDestroy();
        currentReactContext = null;
        startedCreating = false;
    }
}
