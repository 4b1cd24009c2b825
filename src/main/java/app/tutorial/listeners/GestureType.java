/*
 * Two gesture kinds, each with a fixed int code: LongPress 0, DoubleTap 1.
 */
package app.tutorial.listeners;

public enum GestureType {
    LongPress(0),
    DoubleTap(1);

    private int type;

    GestureType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
