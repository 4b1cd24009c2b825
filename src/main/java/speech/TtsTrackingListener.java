package speech;

/** Tracks the stages of one spoken request: requested, audio ready, failed. */
public interface TtsTrackingListener {

    void onStart();

    void onReady();

    void onError(String errorType);
}
