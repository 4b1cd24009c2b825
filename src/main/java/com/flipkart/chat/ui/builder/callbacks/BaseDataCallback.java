/*
 * Callback told when a base data fragment attaches to its host.
 */
package com.flipkart.chat.ui.builder.callbacks;

import androidx.fragment.app.Fragment;

public interface BaseDataCallback {
    void onBaseDataFragmentAttached(Fragment fragment);
}
