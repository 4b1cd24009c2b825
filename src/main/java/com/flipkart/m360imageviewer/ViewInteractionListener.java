/*
 * Callback through which a single step in a direction is requested.
 */
package com.flipkart.m360imageviewer;

public interface ViewInteractionListener {

   boolean move(int direction);
}
