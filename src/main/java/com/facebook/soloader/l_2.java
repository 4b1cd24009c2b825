/*
 * Exposes one int constant, assigned zero in the static initializer when the class initializes.
 */
package com.facebook.soloader;

import java.util.concurrent.locks.ReentrantReadWriteLock;

final public class l_2 {
  public static final int a;

  static {
    a = 0;
    new ReentrantReadWriteLock();
  }
}
