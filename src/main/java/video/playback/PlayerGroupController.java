/*
 * Tracks at most one playing Playable per integer group key and forwards play, pause and stop to
 * the players. Starting a video pauses the group's current video before recording the new one.
 * Pause and stop clear the group's entry only when the given video is the recorded one, compared
 * by identity, but they always reach the video itself.
 */
package video.playback;

import android.util.SparseArray;

/**
 * Controller class to control playback for video players, keeping one active player per group.
 */
public class PlayerGroupController {

    private SparseArray<Playable> activePlayers = new SparseArray<>(2);

    public boolean isActivePlayerInGroup(int groupKey, Playable video) {
        return activePlayers.get(groupKey) == video;
    }

    public boolean isAnyActivePlayerInGroup(int groupKey) {
        return activePlayers.get(groupKey) != null;
    }

    public void pause(int groupKey, Playable video) {
        if (activePlayers.get(groupKey) == video) {
            activePlayers.remove(groupKey);
        }
        video.pause();
    }

    public void pauseActiveVideo(int groupKey) {
        Playable player = activePlayers.get(groupKey);
        if (player != null) {
            pause(groupKey, player);
        }
    }

    public void play(int groupKey, Playable video) {
        Playable currentActive = activePlayers.get(groupKey);
        // A video that is already active in this group is paused and then played again.
        if (currentActive != null) {
            currentActive.pause();
        }
        video.play();
        activePlayers.put(groupKey, video);
    }

    public void stop(int groupKey, Playable video, boolean retainMedia) {
        if (activePlayers.get(groupKey) == video) {
            activePlayers.remove(groupKey);
        }
        video.stop(retainMedia);
    }

    public interface Playable {
        void play();

        void pause();

        void stop(boolean retainMedia);
    }
}
