// Stand-in for React Native 0.60's ReactInstanceManagerBuilder (no JS engine is loaded).
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.LifecycleState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManagerBuilder {
    protected final List<ReactPackage> mPackages = new ArrayList<>();
    protected Application mApplication;
    protected String mJSMainModulePath;
    protected String mJSBundleFile;
    protected boolean mUseDeveloperSupport;
    protected LifecycleState mInitialLifecycleState;
    protected NativeModuleCallExceptionHandler mNativeModuleCallExceptionHandler;

    public ReactInstanceManagerBuilder() {
    }

    public ReactInstanceManagerBuilder addPackage(ReactPackage reactPackage) {
        mPackages.add(reactPackage);
        return this;
    }

    public ReactInstanceManagerBuilder addPackages(List<ReactPackage> packages) {
        mPackages.addAll(packages);
        return this;
    }

    public ReactInstanceManagerBuilder setApplication(Application application) {
        mApplication = application;
        return this;
    }

    public ReactInstanceManagerBuilder setJSMainModulePath(String path) {
        mJSMainModulePath = path;
        return this;
    }

    public ReactInstanceManagerBuilder setJSBundleFile(String file) {
        mJSBundleFile = file;
        return this;
    }

    public ReactInstanceManagerBuilder setUseDeveloperSupport(boolean useDeveloperSupport) {
        mUseDeveloperSupport = useDeveloperSupport;
        return this;
    }

    public ReactInstanceManagerBuilder setInitialLifecycleState(LifecycleState state) {
        mInitialLifecycleState = state;
        return this;
    }

    public ReactInstanceManagerBuilder setNativeModuleCallExceptionHandler(NativeModuleCallExceptionHandler handler) {
        mNativeModuleCallExceptionHandler = handler;
        return this;
    }

    /** Declares IOException as the callers expect from the native loader; the stand-in loads none. */
    public ReactInstanceManager build() throws IOException {
        if (mApplication == null) throw new IllegalStateException("Application property has not been set with this builder");
        // Only the application, packages, bundle file and exception handler reach the manager; the
        // main module path, developer flag and lifecycle state are kept but ignored, and no bundle
        // or module path is required.
        return new ReactInstanceManager(mApplication, mPackages, mJSBundleFile, mNativeModuleCallExceptionHandler);
    }
}
