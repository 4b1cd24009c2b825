package app.ads;

/** Listener for paid events. */
public interface OnPaidEventListener {
    /**
     * Called when a paid event is recorded.
     */
    void onPaidEvent(ResponseInfo adValue);
}
