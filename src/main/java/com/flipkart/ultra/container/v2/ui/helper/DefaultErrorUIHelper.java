/*
 * Shows and removes an error fragment inside a container managed by the host UltraFragment's child
 * fragment manager. At most one error fragment is tracked at a time. show first hides any tracked
 * one, then adds a new one and puts it on the back stack under the name "error". hide removes the
 * tracked one. The error fragment's buttons call back here: going back to the main app exits
 * through the activity adapter, while going back to the merchant asks the host fragment to
 * navigate back.
 */
package com.flipkart.ultra.container.v2.ui.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapterProvider;
import com.flipkart.ultra.container.v2.ui.fragment.UltraErrorFragment;
import com.flipkart.ultra.container.v2.ui.fragment.UltraFragment;

public class DefaultErrorUIHelper implements ErrorUIHelper {
    private final int themeId;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final UltraFragment ultraFragment;
    private final UltraActivityAdapterProvider ultraActivityAdapterProvider;
    /**
     * Error fragment this helper last added, or null; hide and show act only on this one.
     */
    private Fragment currentFragment;

    public DefaultErrorUIHelper(UltraFragment ultraFragment, int containerId, int themeId, UltraActivityAdapterProvider ultraActivityAdapterProvider) {
        this.ultraFragment = ultraFragment;
        // Fetched at construction, so the host fragment must already be attached to its host;
        // androidx throws an IllegalStateException otherwise.
        this.fragmentManager = ultraFragment.getChildFragmentManager();
        this.containerId = containerId;
        this.themeId = themeId;
        this.ultraActivityAdapterProvider = ultraActivityAdapterProvider;
    }

    public void destroy() {
    }

    @Override
    public void hide() {
        // Once the manager is destroyed, no transaction is attempted and currentFragment stays
        // set.
        if (currentFragment != null && !fragmentManager.isDestroyed()) {
            // commitAllowingStateLoss lets removal proceed even after the host has saved its
            // state; the commit itself runs later, not before this method returns.
            fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .remove(currentFragment)
                    .commitAllowingStateLoss();
            currentFragment = null;
        }
    }

    @Override
    public void onBackToMainAppClicked(UltraErrorFragment fragment, String clickId) {
        ultraActivityAdapterProvider.getUltraV2ActivityAdapter().exitFromUltra();
    }

    @Override
    public void onBackToMerchantClicked(UltraErrorFragment fragment, String clickId) {
        ultraFragment.goBack();
    }

    @Override
    public void show(String errorSubtitle) {
        // Offers the merchant option only when the host fragment reports it can go back.
        show(errorSubtitle, ultraFragment.canGoBack());
    }

    @Override
    public void show(String errorSubtitle, boolean showMerchantOption) {
        if (currentFragment != null) {
            hide();
        }

        currentFragment = UltraErrorFragment.newInstance(
                errorSubtitle,
                themeId,
                showMerchantOption,
                ultraFragment.getConfig() == null ? "" : ultraFragment.getConfig().title);
        // Putting it on the back stack lets a back press pop the error fragment.
        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_NONE)
                .add(containerId, currentFragment)
                .addToBackStack("error")
                .commitAllowingStateLoss();
    }
}
