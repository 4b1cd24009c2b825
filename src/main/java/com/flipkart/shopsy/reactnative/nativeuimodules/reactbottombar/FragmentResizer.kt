package com.flipkart.shopsy.reactnative.nativeuimodules.reactbottombar

/**
 * Single-method hook. The caller decides whether layout params are added or removed.
 */
interface FragmentResizer {

    /**
     * Method to resize the fragment
     *
     * @param isAdd flag indicating add/remove frameLayout params from the parent in which fragment is added
     */
    fun resizeFragment(isAdd: Boolean)
}
