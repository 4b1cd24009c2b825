/*
 * Defines what a rendering engine offers its host: loading a URI, exposing its root View, back
 * navigation, lifecycle forwarding, key events, and replies to JavaScript bridge calls through
 * resolve and reject. UltraRenderEngine.Builder.build returns one of these.
 */
package com.flipkart.ultra.container.v2.engine.views;

import android.app.Activity;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.flipkart.ultra.container.v2.jsbridge.UltraBridgeModule;

public abstract class UltraView {

    public abstract void loadUri(Uri uri);
    public abstract View getView();

    /**
     * An implementation may answer false here while goBack still delegates, as UltraReactView
     * does.
     */
    public abstract boolean canGoBack();

    public abstract boolean goBack();

    public abstract void showErrorMessageInDevMode(String message);

    public abstract void nativeModuleResolve(String response);

    public abstract void nativeModuleReject(String errorMessage);

    public abstract void addBridgeModule(UltraBridgeModule module);

    public abstract void configure();

    public abstract void restoreView();

    public abstract void onPause();

    public abstract void onResume(Activity activity);

    public abstract void destroy();

    public abstract boolean dispatchKeyEvent(KeyEvent event);

    public abstract void updateCurrentFragment(Fragment fragment);

    public abstract void stopLoading();
}
