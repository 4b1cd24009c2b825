/*
 * Shows dialog-style screens for open and open-for-result directions, choosing one of three routes
 * by screen type. Custom dialog-fragment and custom bottom-sheet screens must supply a
 * DialogFragment, which is shown directly. Other DialogFragmentScreen types have their fragment
 * wrapped in an OverlayBottomSheet or an OverlayDialogFragment, chosen by presentation type.
 * DialogScreen types show a plain Dialog built from the host context. The fragment routes use the
 * manager the host returns for a child-fragment-manager flag, and each route reports success or a
 * specific failure through NavigationHelper.
 */
package app.navigation2;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flipkart.navigation.controller.NavigationCallback;
import com.flipkart.navigation.directions.NavArgs;
import com.flipkart.navigation.dialogs.OverlayBottomSheet;
import com.flipkart.navigation.screen.FragmentScreen;
import com.flipkart.navigation.screen.Screen;
import com.flipkart.navigation.screen.dialog.CustomBottomSheetScreen;
import com.flipkart.navigation.screen.dialog.CustomDialogFragmentScreen;
import com.flipkart.navigation.screen.dialog.DialogFragmentScreen;
import com.flipkart.navigation.screen.dialog.DialogScreen;

import navigation.host.NavigableHost;

import app.nav.NavigationActivity;

public class DialogNavigationHandler<S extends Screen> implements NavigationHandler<S> {

    /**
     * Adds the transaction to the back stack under the screen identifier, so each overlay becomes
     * a named back-stack entry that a back press reverses.
     */
    private FragmentTransaction beginTransaction(@NonNull FragmentManager fragmentManager, @NonNull String screenIdentifier) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(screenIdentifier);
        return fragmentTransaction;
    }

    /**
     * The fragment must be a DialogFragment because it is shown with its own show call. Any other
     * fragment, including null, is reported as a fragment failure.
     */
    private void showDialogFragment(FragmentManager fragmentManager, @NonNull DialogFragmentScreen screen, @NonNull NavArgs navArgs, @Nullable NavigationCallback navigationCallback) {
        if (fragmentManager != null) {
            String screenIdentifier = NavigationHelper.getScreenIdentifier(navArgs);
            Fragment fragment = screen.getFragment(navArgs.getArguments());
            if (fragment instanceof androidx.fragment.app.DialogFragment) {
                // This transaction comes from NavigationHelper with false as its last argument,
                // whereas commitFragment in FragmentNavigationHandler passes true.
                FragmentTransaction fragmentTransaction = NavigationHelper.buildFragmentTransaction(fragmentManager, fragment, screenIdentifier, navArgs, screen, false);
                ((androidx.fragment.app.DialogFragment) fragment).show(fragmentTransaction, screenIdentifier);
                // Success is reported together with the fragment instance; the overlay route and
                // the plain dialog route report success without it.
                NavigationHelper.notifyFragmentNavigationSuccess(navArgs, navigationCallback, fragment);
            } else {
                NavigationHelper.notifyFragmentFailure(navArgs, navigationCallback, screen);
            }
        } else {
            NavigationHelper.notifyFragmentManagerFailure(navArgs, navigationCallback);
        }
    }


    private void showOverlayFragment(FragmentManager fragmentManager, @NonNull DialogFragmentScreen screen, @NonNull NavArgs navArgs, @Nullable NavigationCallback navigationCallback) {
        if (fragmentManager != null) {
            String screenIdentifier = NavigationHelper.getScreenIdentifier(navArgs);
            Fragment fragment = screen.getFragment(navArgs.getArguments());
            // The fragment is placed inside a wrapper, so it can be of any type, and only a null
            // fragment counts as a failure.
            if (fragment != null) {
                // A bottom sheet presentation wraps the fragment in a bottom sheet and a dialog one
                // wraps it in a dialog overlay. Both use a fresh wrapper and a back-stack transaction.
                switch (screen.getPresentationType()) {
                    case FragmentScreen.PresentationType.BOTTOM_SHEET: {
                        OverlayBottomSheet overlayBottomSheet = new OverlayBottomSheet();
                        overlayBottomSheet.instantiateOverlay(navArgs, fragment, screen, screenIdentifier);
                        FragmentTransaction fragmentTransaction = beginTransaction(fragmentManager, screenIdentifier);
                        overlayBottomSheet.show(fragmentTransaction, screenIdentifier);
                    }
                    break;
                    case FragmentScreen.PresentationType.DIALOG: {
                        com.flipkart.navigation.dialogs.OverlayDialogFragment overlayDialogFragment = new com.flipkart.navigation.dialogs.OverlayDialogFragment();
                        overlayDialogFragment.instantiateOverlay(navArgs, fragment, screen, screenIdentifier);
                        FragmentTransaction fragmentTransaction = beginTransaction(fragmentManager, screenIdentifier);
                        overlayDialogFragment.show(fragmentTransaction, screenIdentifier);
                    }
                    break;
                }
                // This runs after the switch for any presentation type, including one that matches
                // neither case, in which case nothing is shown.
                NavigationHelper.notifyNavigationSuccess(navArgs, navigationCallback);
            } else {
                NavigationHelper.notifyFragmentFailure(navArgs, navigationCallback, screen);
            }
        } else {
            NavigationHelper.notifyFragmentManagerFailure(navArgs, navigationCallback);
        }
    }

    /**
     * This route needs no fragment manager. It builds the Dialog from the host context and shows
     * it immediately. A null context is reported as host not navigable, and a null dialog as a
     * dialog failure.
     */
    private void showDialog(@NonNull NavigableHost host, @NonNull DialogScreen screen, @NonNull NavArgs navArgs, @Nullable NavigationCallback navigationCallback) {
        if (host.getHostContext() != null) {
            Dialog dialog = screen.getDialog(host.getHostContext(), navArgs.getArguments());
            if (dialog != null) {
                dialog.show();
                NavigationHelper.notifyNavigationSuccess(navArgs, navigationCallback);
            } else {
                NavigationHelper.notifyDialogFailure(navArgs, navigationCallback, screen);
            }
        } else {
            NavigationHelper.notifyHostNotNavigable(navArgs, navigationCallback, host);
        }
    }

    @Override
    public void applyDirections(@NonNull NavigableHost host, @NonNull S screen, @NonNull NavArgs navArgs, @Nullable NavigationCallback navigationCallback) {
        // The flag asks the host for its child fragment manager. The manager is fetched before the
        // direction is checked, even for a plain DialogScreen, which does not use it.
        Bundle bundle = new Bundle();
        bundle.putBoolean("useChildFragmentManager", true);
        FragmentManager fragmentManager = host.getHostFragmentManager(bundle);

        // dialogs are only shown when opening a screen, with or without a result
        switch (navArgs.getDirection()) {
            case 0: {
                // The custom types are checked before the general DialogFragmentScreen test. The
                // cast below requires them to be DialogFragmentScreen instances, so in the other
                // order they would fall into the overlay route.
                if (screen instanceof CustomDialogFragmentScreen || screen instanceof CustomBottomSheetScreen) {
                    showDialogFragment(fragmentManager, (DialogFragmentScreen) screen, navArgs, navigationCallback);
                } else if (screen instanceof DialogFragmentScreen) {
                    showOverlayFragment(fragmentManager, (DialogFragmentScreen) screen, navArgs, navigationCallback);
                } else if (screen instanceof DialogScreen) {
                    // A screen that matches none of these types is ignored, and no callback is
                    // made.
                    showDialog(host, (DialogScreen) screen, navArgs, navigationCallback);
                }
            }
            break;
            // Open-for-result uses the same routing as open, and no request code is involved for
            // dialogs.
            case 3: {
                if (screen instanceof CustomDialogFragmentScreen || screen instanceof CustomBottomSheetScreen) {
                    showDialogFragment(fragmentManager, (DialogFragmentScreen) screen, navArgs, navigationCallback);
                } else if (screen instanceof DialogFragmentScreen) {
                    showOverlayFragment(fragmentManager, (DialogFragmentScreen) screen, navArgs, navigationCallback);
                } else if (screen instanceof DialogScreen) {
                    showDialog(host, (DialogScreen) screen, navArgs, navigationCallback);
                }
            }
            break;
        }
    }


    @Override
    public boolean resolve(@NonNull NavigableHost host, @NonNull NavigationActivity navigationActivity, @NonNull NavArgs navArgs) {
        // Never claims a request, so back navigation is left to the activity and fragment
        // handlers.
        return false;
    }

    @Override
    public String getType() {
        return "DIALOG";
    }


}
