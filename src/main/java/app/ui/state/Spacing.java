/*
 * Serializable margins, paddings and elevation stored as plain ints that default to zero; no unit
 * is fixed here.
 */
package app.ui.state;

import java.io.Serializable;

public class Spacing implements Serializable {
    public int marginTop;
    public int marginBottom;
    public int marginLeft;
    public int marginRight;

    public int paddingTop;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;

    public int elevation;
}
