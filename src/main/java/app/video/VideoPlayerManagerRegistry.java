/*
 * Hands out one VideoPlayerManager per key, created lazily on first request and reused afterwards.
 * A null or empty key maps to a separate default manager kept outside the map. stopAnyPlayback
 * then reaches every manager created so far, the default included, so callers can halt all
 * playback with one call.
 */
package app.video;

import videoplayer.VideoPlayerManager;
import videoplayer.VideoPlayerManagerImpl;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayerManagerRegistry {

    private Context context;
    private ExceptionLogger playerListener;

    private VideoPlayerManager defaultPlayerManager;
    private Map<String, VideoPlayerManager> playerManagers = new HashMap<>(1);

    public VideoPlayerManagerRegistry(Context context, ExceptionLogger playerListener) {
        this.context = context;
        this.playerListener = playerListener;
    }

    public VideoPlayerManager getVideoPlayerManager(String key) {

        if (TextUtils.isEmpty(key)) {
            if (defaultPlayerManager == null) {
                // The key passed here is null or empty, exactly as the caller gave it.
                defaultPlayerManager = new VideoPlayerManagerImpl(context,key, playerListener);
            }
            return defaultPlayerManager;
        }

        // A manager is created only once per distinct key, so repeated calls with the same key
        // return the same instance.
        if (playerManagers.get(key) == null) {
            playerManagers.put(key, new VideoPlayerManagerImpl(context,key, playerListener));
        }
        return playerManagers.get(key);
    }

    public void stopAnyPlayback() {
        if (defaultPlayerManager != null) {
            defaultPlayerManager.stopAnyPlayback();
        }
        for (String playerManagerKey: playerManagers.keySet()) {
            VideoPlayerManager playerManager = playerManagers.get(playerManagerKey);
            playerManager.stopAnyPlayback();
        }
    }
}
