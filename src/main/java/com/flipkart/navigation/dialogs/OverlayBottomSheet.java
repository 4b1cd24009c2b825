/*
 * A bottom-sheet dialog that acts as a navigation host for one fragment shown inside it.
 * Fragment-manager lookup, opening fragments and result delivery go to static helpers in
 * OverlayHandler, which search up the fragment tree. instantiateOverlay creates an OverlayHandler
 * that holds the fragment transaction until onViewCreated calls markViewReady, and then posts it.
 */
package com.flipkart.navigation.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.res2.LayoutIds;
import com.flipkart.navigation.directions.NavArgs;
import com.flipkart.navigation.screen.dialog.DialogFragmentScreen;
import navigation.host.NavigationHost;
import navigation.host.ScreenResult;
import navigation.host.ScreenResultListener;

public class OverlayBottomSheet extends BottomSheetDialogFragment implements NavigationHost, ScreenResultListener {
    private OverlayHandler overlayHandler;

    @Nullable
    @Override
    public FragmentManager getHostFragmentManager(Bundle savedInstanceState) {
        return OverlayHandler.resolveFragmentManager(this, savedInstanceState);
    }

    /**
     * A handler created here before the view exists will show the fragment once onViewCreated
     * runs.
     */
    public void instantiateOverlay(NavArgs navArgs, Fragment tempFragment, DialogFragmentScreen dialogFragmentScreen, String tag) {
        overlayHandler = new OverlayHandler(this, getLifecycle(), navArgs, tempFragment, dialogFragmentScreen, tag);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(LayoutIds.wrap_dialog, viewGroup);
    }

    @Override
    public void onScreenResult(ScreenResult screenresult) {
        // Results are passed to the nearest parent that accepts them, and dropped if there is
        // none.
        OverlayHandler.deliverResult(screenresult, this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view can be created before instantiateOverlay runs. In that case there is no handler
        // yet and nothing to show.
        if (overlayHandler != null) {
            overlayHandler.markViewReady();
        }
    }

    @Override
    public void openFragment(FragmentTransaction fragmentTransaction, Fragment tempFragment, String tag) {
        // The transaction goes to the enclosing host, and nothing happens if none is found.
        OverlayHandler.openFragment(this, fragmentTransaction, tempFragment, tag);
    }

    @Override
    public int getRootLayoutId() {
        return 0;
    }
}
