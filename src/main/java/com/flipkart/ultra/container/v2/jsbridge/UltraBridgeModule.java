/*
 * Contract for bridge modules that can be handed a new fragment and report a name.
 */
package com.flipkart.ultra.container.v2.jsbridge;

import androidx.fragment.app.Fragment;

public interface UltraBridgeModule {
    void updateCurrentFragment(Fragment fragment);
    String getName();
}
