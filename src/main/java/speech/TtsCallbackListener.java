package speech;

/** Hears how one spoken request goes; the id names the request. */
public interface TtsCallbackListener {

    String getUniqueId();

    void onStart(String uniqueId);

    void onError(String uniqueId);

    void onDone(String uniqueId);
}
