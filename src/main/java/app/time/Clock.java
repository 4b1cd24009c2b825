/*
 * Time source abstraction returning the current time as a long, so callers can use SystemClock or
 * another source.
 */
package app.time;

import annotation.Timed;

public interface Clock {

    @Timed
    long now();

}
