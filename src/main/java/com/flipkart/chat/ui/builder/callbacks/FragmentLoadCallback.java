package com.flipkart.chat.ui.builder.callbacks;

import androidx.fragment.app.Fragment;

/**
 * Simple call back to indicate what fragment should be loaded
 */

public interface FragmentLoadCallback {
    /**
     * Callback method to start a fragment in container
     * @param fragment
     * @param fragmentTag
     * @param containerId
     */
    void loadFragment(Fragment fragment, String fragmentTag, int containerId, int in, int out, int pop);
}
