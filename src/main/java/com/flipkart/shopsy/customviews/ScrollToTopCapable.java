package com.flipkart.shopsy.customviews;

/**
 * Implemented by components that can scroll their content back to the top.
 */
public interface ScrollToTopCapable {
    /**
     * Scrolls the content to the top.
     */
    void scrollToTop();
}
