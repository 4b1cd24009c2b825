package event;

/**
 * Posted when a pager is about to intercept a touch at (x, y); the pager goes on intercepting only while callSuper stays true.
 */
public class TouchInterceptEvent {
    public final float x;
    public final float y;
    private boolean callSuper = true;

    public TouchInterceptEvent(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public boolean isCallSuper() {
        return callSuper;
    }

    public void setCallSuper(boolean callSuper) {
        this.callSuper = callSuper;
    }
}
