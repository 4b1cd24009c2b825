/*
 * Callback for layout of a TutorialAnchorContainer, passing the changed flag and the l, t, r, b
 * values.
 */
package app.tutorial.listeners;

import com.flipkart.tutoriallibrary.view.TutorialAnchorContainer;

public interface AnchorLayoutListener {

    void onLayout(TutorialAnchorContainer tutorialAnchorContainer, boolean changed,
                  int l, int t, int r, int b);
}
