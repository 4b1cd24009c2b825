/*
 * Listener type taken by preFetch, cancelPreFetch and releasePlayerWhenNeeded; it has one
 * no-argument notification.
 */
package player;

public interface PlayerReleasedListener {
    public void playerReleasedNotification();
}
