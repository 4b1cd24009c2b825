/*
 * Serializable spacing with top, bottom and start ints plus a unit string.
 */
package app.model12;

import java.io.Serializable;

public class Padding implements Serializable {
    public int top;
    public int bottom;
    public int start;
    public String unit;
}
