// Stand-in for React Native 0.60's ReadableType (plain Java, no JS engine).
package com.facebook.react.bridge;

public enum ReadableType { Null, Boolean, Number, String, Map, Array }
