/*
 * Holds a mutable pair of long bounds that prints as "start-end".
 */
package com.flipkart.shopsy.utils;

import android.annotation.SuppressLint;

public class LongRange {
    public long start, end;

    public LongRange(long start, long end){
        this.start = start;
        this.end = end;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public String toString() {
        // E.g. start 0 and end 1023 print as "0-1023". A negative end prints with a double dash,
        // e.g. "0--5".
        return String.format("%d-%d", start, end);
    }
}
