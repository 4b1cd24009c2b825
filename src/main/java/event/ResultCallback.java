package event;

/**
 * Told when a requested step is done, with its result (null when there is none).
 */
public interface ResultCallback {
    void onSuccess(Object result);
}
