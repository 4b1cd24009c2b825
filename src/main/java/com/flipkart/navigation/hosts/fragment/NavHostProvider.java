package com.flipkart.navigation.hosts.fragment;

import androidx.annotation.Nullable;

import navigation.host.NavigableHost;

/**
 * Lets a parent fragment hand its NavigableHost to ResultController as the receiver of child
 * results.
 */
public interface NavHostProvider {
    /**
     * Return navhost. might be null if not implemented
     * @return NavHost Implementation
     */
    @SuppressWarnings("unused")
    @Nullable NavigableHost getNavHost();
}
