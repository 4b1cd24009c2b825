/*
 * Contract for packages that forward a replacement fragment to what they created.
 */
package com.flipkart.ultra.container.v2.jsbridge;

import androidx.fragment.app.Fragment;

public interface UltraPackage {
    void updateCurrentFragment(Fragment fragment);
}
