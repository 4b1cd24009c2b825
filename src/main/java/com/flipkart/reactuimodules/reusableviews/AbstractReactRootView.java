/*
 * A ReactRootView that runs a React application on a ReactInstanceWrapper rather than on a bare
 * ReactInstanceManager. startReactApplication with a wrapper marks the wrapper in use and starts
 * the app on its manager; unMountView later unmounts the app and destroys the wrapper. The
 * inherited start and unmount entry points throw, so those two methods are the way in and out.
 */
package com.flipkart.reactuimodules.reusableviews;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

import app.talrolix.ReactInstanceWrapper;

public class AbstractReactRootView extends ReactRootView implements View.OnAttachStateChangeListener {
    private ReactInstanceWrapper application;
    private boolean unmounted = false;

    public AbstractReactRootView(Context context) {
        super(context);
        addOnAttachStateChangeListener(this);
    }

    private void assertNotUnmounted() {
        com.facebook.infer.annotation.Assertions.assertCondition(!unmounted, "Attempted to resume an unmounted react view");
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        assertNotUnmounted();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }

    /**
     * Calls the ReactRootView implementation through super, which bypasses the throwing override
     * of the same signature below.
     */
    public void startReactApplication(ReactInstanceWrapper application, String moduleName, Bundle initialProps) {
        application.markBeingUsed();
        this.application = application;
        super.startReactApplication(application.getReactInstanceManager(), moduleName, initialProps);
    }

    /**
     * Uses super.unmountReactApplication because this class's own override throws. The wrapper is
     * cleared after destroy, so a repeated call skips destroying it again.
     */
    public void unMountView() {
        unmounted = true;
        super.unmountReactApplication();
        removeOnAttachStateChangeListener(this);
        setOnHierarchyChangeListener(null);
        if (application != null && application.getReactInstanceManager() != null) {
            application.destroy();
            application = null;
        }
    }

    @Override
    public void unmountReactApplication() {
        throw new UnsupportedOperationException("unmountReactApplication is not supported, call unMountView instead");
    }

    @Override
    public final void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProps) {
        throw new UnsupportedOperationException("ReactInstanceManager to run application is not supported, pass AbstractReactInstance instead");
    }
}
