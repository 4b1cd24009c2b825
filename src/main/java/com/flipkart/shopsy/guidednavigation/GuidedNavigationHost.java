/*
 * Exposes a host's GuidedNavigationHelper and accepts the fragment used for guided navigation.
 */
package com.flipkart.shopsy.guidednavigation;

import androidx.fragment.app.Fragment;

public interface GuidedNavigationHost {
    GuidedNavigationHelper getGuidedNavigationHelper();

    void setGNFragment(Fragment fragment);

}
