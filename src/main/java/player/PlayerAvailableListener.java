/*
 * Listener type that acquirePlayer in VideoPlayerManager takes; it has one no-argument
 * notification.
 */
package player;

public interface PlayerAvailableListener {
    public void playerAvailableNotification();
}
