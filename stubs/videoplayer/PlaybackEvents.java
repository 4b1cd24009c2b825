package videoplayer;

/**
 * Stand-in for the playback events of an outside video player library that no registry serves;
 * only the listener the app implements.
 */
public final class PlaybackEvents {

    private PlaybackEvents() {
    }

    public interface Listener {
        void alreadyPlaying();
    }
}
