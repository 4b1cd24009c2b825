/*
 * Hands out ids from a synchronized static counter, running from 1 to Integer.MAX_VALUE - 1, then
 * restarting at 1.
 */
package com.selverel.mfemakeupkit.utils;

public class IdGenerator2 {
    private static volatile int counter = 0;

    public static synchronized int next() {
        // wrap around before the counter overflows
        if (counter >= Integer.MAX_VALUE - 1) {
            counter = 0;
        }
        counter++;
        return counter;
    }
}
