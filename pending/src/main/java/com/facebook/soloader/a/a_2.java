/*
 * Holds one b_2 instance that may be set only once; a second call throws IllegalStateException.
 */
package com.facebook.soloader.a;

public class a_2 {

  private static b_2 a;

  public static synchronized void a(b_2 delegate) {
    if (a != null) {
      throw new IllegalStateException("Cannot re-initialize NativeLoader.");
    }
    a = delegate;
  }

  public static synchronized boolean a() {
    return a != null;
  }

}
