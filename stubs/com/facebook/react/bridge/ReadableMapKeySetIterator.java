// Stand-in for React Native 0.60's ReadableMapKeySetIterator (plain Java, no JS engine).
package com.facebook.react.bridge;

public interface ReadableMapKeySetIterator {
    boolean hasNextKey();

    String nextKey();
}
