/*
 * Keeps the current scroll state and a set of observers, telling each new observer the current
 * state at once and every observer whenever the state changes.
 */
package com.flipkart.viewabilitytracker.multicondition;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

public class ScrollStateNotifier {

  /**
   * Starts at 0, so an observer added before any change is told 0 right away.
   */
  private int scrollState = 0;
  private CopyOnWriteArraySet<ScrollObserver> observers = new CopyOnWriteArraySet<>();

  public void addObserver(ScrollObserver observer) {
    if (observer != null) {
      observers.add(observer);
      observer.onScrollStateChanged(scrollState);
    }
  }

  public void clearObservers() {
    observers.clear();
  }

  public void notifyStateChange(int newState) {
    // Repeating the current state notifies no one.
    if (newState != scrollState) {
      scrollState = newState;
      for (ScrollObserver observer : observers) {
        observer.onScrollStateChanged(scrollState);
      }
    }
  }

  public void removeObserver(ScrollObserver observer) {
    if (observer != null) {
      observers.remove(observer);
    }
  }

  public void removeObserver(Collection<ScrollObserver> observers) {
    if (observers != null) {
      this.observers.removeAll(observers);
    }
  }

  /**
   * Every observer in the given collection is told the current state, including ones already
   * registered.
   */
  public void addObserver(Collection<ScrollObserver> observers) {
    if (observers != null) {
      this.observers.addAll(observers);
      for (ScrollObserver observer : observers) {
        observer.onScrollStateChanged(scrollState);
      }
    }
  }

  public interface ScrollObserver {

    void onScrollStateChanged(int newState);
  }
}
