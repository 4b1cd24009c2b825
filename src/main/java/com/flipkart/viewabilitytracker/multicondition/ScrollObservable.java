/*
 * Implemented by scrolling containers so IdleScrollCondition can register for scroll-state
 * changes.
 */
package com.flipkart.viewabilitytracker.multicondition;

public interface ScrollObservable {

  void addObserver(ScrollStateNotifier.ScrollObserver observer);

  void removeObserver(ScrollStateNotifier.ScrollObserver observer);
}
