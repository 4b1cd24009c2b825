/*
 * Extends the child fragment callbacks with an int getter for the main container.
 */
package com.flipkart.shopsy.fragments;

import androidx.fragment.app.Fragment;

public interface ContainerFragmentListener extends ChildFragmentListener {
    int getMainContainer();
}
