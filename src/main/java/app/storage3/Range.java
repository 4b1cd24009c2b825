/*
 * Serializable pair of integer start and end values.
 */
package app.storage3;

import java.io.Serializable;

public class Range implements Serializable {
    public int start;
    public int end;
}
