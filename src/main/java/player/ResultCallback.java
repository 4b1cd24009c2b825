/*
 * Passed to cache and stopCaching; reports success, or a failure with an exception and a duplicate
 * flag.
 */
package player;

public interface ResultCallback {
    void onSuccess();

    void onFailure(Exception error, boolean duplicate);
}
