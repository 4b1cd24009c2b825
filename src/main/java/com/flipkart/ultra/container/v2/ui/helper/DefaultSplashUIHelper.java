/*
 * Adds a single splash fragment to a container and removes it again. Both are committed with
 * commitNow, so currentFragment matches what the manager holds when the call returns. show does
 * nothing while a splash is already tracked, and updateState forwards to the splash only when one
 * is present. A Runnable that calls hide is held for the Handler. Both hide and destroy remove it
 * from the Handler, so a pending run does not fire after the splash is gone or the helper is
 * destroyed.
 */
package com.flipkart.ultra.container.v2.ui.helper;

import android.os.Handler;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flipkart.ultra.container.v2.ui.fragment.UltraSplashFragment;

public class DefaultSplashUIHelper implements SplashUIHelper {
    private static final String TAG = "DefaultSplashUIHelper";

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final Handler handler;

    /**
     * One fixed instance, so removeCallbacks can match whatever copy of it was posted.
     */
    private final Runnable hideTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private UltraSplashFragment currentFragment;

    public DefaultSplashUIHelper(FragmentManager fragmentManager, Handler handler, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.handler = handler;
    }

    @Override
    public void destroy() {
        handler.removeCallbacks(hideTimeoutRunnable);
    }

    @Override
    public void hide() {
        // Once the manager is destroyed, no removal is attempted and currentFragment stays set.
        if (currentFragment != null && !fragmentManager.isDestroyed()) {
            fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .remove(currentFragment)
                    .commitNowAllowingStateLoss();
            currentFragment = null;
        }

        // Runs even when no splash was shown, so a pending hide is cancelled in every case.
        handler.removeCallbacks(hideTimeoutRunnable);
    }

    @Override
    public void show() {
        // Guards against stacking a second splash on repeated show calls.
        if (currentFragment == null) {
            currentFragment = UltraSplashFragment.newInstance();
            fragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_NONE)
                    .add(containerId, currentFragment)
                    .commitNowAllowingStateLoss();
        }
    }

    @Override
    public void updateState() {
        if (currentFragment != null) {
            currentFragment.updateState();
        }
    }
}
