package com.flipkart.shopsy.fragments;

/**
 * A parent fragment that can scroll its content so a child's view at y stays in sight.
 */
public interface ScrollableParent {
    void scrollToY(int y);
}
