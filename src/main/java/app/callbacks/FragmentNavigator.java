package app.callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.transition.AnimPair;

/**
 * Fragment Navigation Callback
 *
 * Defines a contract for triggering fragment transitions from different layers of the app.
 */
public interface FragmentNavigator {

    /**
     * Navigates to a new fragment.
     *
     * @param fragment           Target fragment to display
     * @param tag                Fragment tag
     * @param withBackStack      Back stack flag
     * @param sharedElement      Shared view for the transition
     * @param animationCallback  Transition callback
     */
    void openFlipkartFragment(
            Fragment fragment,
            String tag,
            boolean withBackStack,
            View sharedElement,
            AnimPair animationCallback
    );

    /**
     * Opens the target fragment expecting a result.
     *
     * @param fragment   Target fragment to display
     * @param tag        Fragment tag for identification
     * @param callback   Transition callback
     */
    void openFragmentForResult(
            Fragment fragment,
            String tag,
            AnimPair callback
    );
}
