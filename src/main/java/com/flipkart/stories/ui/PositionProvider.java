/*
 * Exposes the index of the story page currently shown to callers.
 */
package com.flipkart.stories.ui;

public interface PositionProvider {
  /**
   * StoryBookView returns -1 before any page is shown and again after destroy.
   */
  int getCurrentPosition();
}
