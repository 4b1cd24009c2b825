/*
 * Pairs a Shape anchor with an int index; both values are set once in the constructor.
 */
package app.inapp;

import app.core.Shape;

public class StyledSpan {
    public final Shape anchor;
    public final int index;

    public StyledSpan(Shape anchor, int index) {
        this.anchor = anchor;
        this.index = index;
    }
}
