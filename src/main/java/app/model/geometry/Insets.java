/*
 * Serializable holder for four integer edge offsets: top, left, bottom and right.
 */
package app.model.geometry;

import java.io.Serializable;

public class Insets implements Serializable {
    public int top;
    public int left;
    public int bottom;
    public int right;
}
