/*
 * Callbacks reporting a child fragment's view creation and destruction, and changes to a fragment
 * count.
 */
package com.flipkart.shopsy.fragments;

import androidx.fragment.app.Fragment;

public interface ChildFragmentListener {
    void onChildFragmentViewCreated(Fragment fragment);
    void onChildFragmentViewDestroyed(Fragment fragment);
    void onChildFragmentCountChanged(Fragment fragment, int count);
}
