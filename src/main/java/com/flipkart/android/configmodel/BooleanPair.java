package com.flipkart.android.configmodel;

/**
 * Two independent flags, both false by default, with no serialized-name annotations.
 */
@SuppressWarnings("WeakerAccess")
public class BooleanPair {
    public boolean first;
    public boolean second;

}
