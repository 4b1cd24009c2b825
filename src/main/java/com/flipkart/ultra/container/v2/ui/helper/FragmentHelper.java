/*
 * Treats a fragment as active only when it is non-null, has an activity and is added.
 */
package com.flipkart.ultra.container.v2.ui.helper;

import androidx.fragment.app.Fragment;

public class FragmentHelper {
    public static boolean isFragmentActive(Fragment fragment) {
        return fragment != null
                && fragment.getActivity() != null
                && fragment.isAdded();
    }
}
