/*
 * Declares two bottom bar actions: recompute its visibility, or hide it.
 */
package app.bottombar;

public interface BottomBarController {
    void updateBottomBarVisibility();

    void hideBottomBar();
}
