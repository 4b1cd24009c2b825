/*
 * Swaps a web page's custom video view in and out of a full-screen container, and adjusts the
 * hosting activity's window to match. enterFullscreen stores the callback, hides the root
 * container and adds the view; exitFullscreen does the reverse. The stored callback is the only
 * state that decides full-screen mode: toggleSettings reads it through isFullscreen, so the
 * callback must be set before settings are applied. onPause and onResume re-run toggleSettings, so
 * the window flags follow the activity's lifecycle.
 */
package com.flipkart.ultra.container.v2.ui.helper;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;

public class FullScreenVideoHelper {

        private final Activity activity;
        private final View rootContainer;
        private final ViewGroup fullScreenContainer;
        /**
         * Captured once, at construction, so exiting full screen restores the orientation the
         * activity had when this helper was built, not any orientation set later.
         */
        private final int naturalOrientation;

        private WebChromeClient.CustomViewCallback customViewCallback;

        public FullScreenVideoHelper(Activity activity, View rootView, int rootContainerId, int fullScreenContainer) {
            this.activity = activity;
            this.rootContainer = rootView.findViewById(rootContainerId);
            this.fullScreenContainer = rootView.findViewById(fullScreenContainer);
            this.naturalOrientation = activity.getRequestedOrientation();
        }

        /**
         * Passing true applies landscape and full-screen flags only while a callback is held. With
         * true and no callback, the else branch runs and restores the natural settings, so
         * onResume outside full screen is harmless.
         */
        private void toggleSettings(boolean toHide) {
            if (toHide && isFullscreen()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                // Flags are OR-ed into the existing attributes so that other window flags stay
                // untouched; the else branch clears only these same two bits.
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                activity.getWindow().setAttributes(attrs);
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            } else {
                activity.setRequestedOrientation(naturalOrientation);
                WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                activity.getWindow().setAttributes(attrs);
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }


        public void enterFullscreen(View view, WebChromeClient.CustomViewCallback callback) {
            // Must come before toggleSettings(true), because that call checks isFullscreen, which
            // reads this field.
            customViewCallback = callback;
            rootContainer.setVisibility(View.INVISIBLE);
            fullScreenContainer.addView(view);
            toggleSettings(true);
        }


        public void exitFullscreen() {
            customViewCallback = null;
            fullScreenContainer.removeAllViews();
            rootContainer.setVisibility(View.VISIBLE);
            toggleSettings(false);
        }


        /**
         * Returns true and tells the page to hide its custom view while one is shown. It does not
         * clear the callback itself, so the helper stays in full-screen mode until exitFullscreen
         * is called.
         */
        public boolean handleBackPress() {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                return true;
            }
            return false;
        }

        public boolean isFullscreen() {
            return customViewCallback != null;
        }


        public void onPause() {
            toggleSettings(false);
        }


        public void onResume() {
            toggleSettings(true);
        }
    }
