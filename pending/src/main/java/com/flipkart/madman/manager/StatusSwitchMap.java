/*
 * Maps each ads.AdEntry.State ordinal to a case number: NOT_PLAYED to 1, LOADED to 2, every other
 * state 0.
 */
package com.flipkart.madman.manager;

public final class StatusSwitchMap {

  public static final int[] $SwitchMap$ads$AdEntry$State = new int[ads.AdEntry.State.values().length];

  static {
    $SwitchMap$ads$AdEntry$State[ads.AdEntry.State.NOT_PLAYED.ordinal()] = 1;
    $SwitchMap$ads$AdEntry$State[ads.AdEntry.State.LOADED.ordinal()] = 2;
  }
}
