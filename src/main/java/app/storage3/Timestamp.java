/*
 * Serializable holder for a single millisecond value.
 */
package app.storage3;

import java.io.Serializable;

public class Timestamp implements Serializable {
    public long millis;
}
