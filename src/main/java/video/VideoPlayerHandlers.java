package video;

import android.content.Context;

import app.video.ExceptionLogger;
import app.video.VideoPlayerManagerRegistry;
import app.video.VideoPrefetcher;

/**
 * Holds what video widgets of a page share: one prefetcher for the video network client and one
 * registry of player managers, whose players report exceptions to the given logger.
 */
public class VideoPlayerHandlers {

    private final VideoPrefetcher videoNetworkClient;
    private final VideoPlayerManagerRegistry videoPlayerManagerFactory;

    public VideoPlayerHandlers(Context context, ExceptionLogger exceptionLogger) {
        videoNetworkClient = new VideoPrefetcher();
        videoPlayerManagerFactory = new VideoPlayerManagerRegistry(context, exceptionLogger);
    }

    public VideoPrefetcher getVideoNetworkClient() {
        return videoNetworkClient;
    }

    public VideoPlayerManagerRegistry getVideoPlayerManagerFactory() {
        return videoPlayerManagerFactory;
    }
}
