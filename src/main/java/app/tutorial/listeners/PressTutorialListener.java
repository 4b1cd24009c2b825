/*
 * Callback pair: one receives the created PressTutorialCreator, the other signals dismissal.
 */
package app.tutorial.listeners;

import com.flipkart.tutoriallibrary.PressTutorialCreator;

public interface PressTutorialListener {

    void onCreated(PressTutorialCreator pressTutorialCreator);


    void onTutorialDismissed();
}
