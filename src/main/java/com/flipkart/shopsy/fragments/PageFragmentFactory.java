/*
 * Pairs a Fragment supplier with its FlipkartBaseFragment.PageDescriptor.
 */
package com.flipkart.shopsy.fragments;

import androidx.fragment.app.Fragment;

public interface PageFragmentFactory {
    Fragment createFragment();

    FlipkartBaseFragment.PageDescriptor getPageDescriptor();

}
