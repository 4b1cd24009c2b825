/*
 * Contract for automatic frame rotation. As a UserInteractionListener it can stop on touch down
 * and resume on touch up, and it is configured with a view listener, a delay and a view-info
 * reader.
 */
package com.flipkart.m360imageviewer.rotator;

import com.flipkart.m360imageviewer.M360ImageViewer;
import com.flipkart.m360imageviewer.ViewInteractionListener;
import com.flipkart.m360imageviewer.switcher.FrameSwitcher;

public interface Rotator extends FrameSwitcher.UserInteractionListener {
    boolean isStarted();

    @Override
    void onActionDown();

    @Override
    void onActionUp();

    void setM360ViewDataLoader(ViewInteractionListener viewDataLoader);

    void setRotateDelay(int ms);

    void setViewInfoReader(M360ImageViewer.ViewInfoReader viewInfoReader);

    void start();

    void stop();
}
