/*
 * Serializable pair of int start and end bounds.
 */
package selection;

import java.io.Serializable;

public class Range implements Serializable {
    public int start;
    public int end;
}
