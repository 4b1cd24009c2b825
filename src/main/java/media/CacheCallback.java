package media;

/** Result of caching a media item's files ahead of playback. */
public interface CacheCallback {

    void onSuccess();

    void onFailure(Exception e, boolean cancelled);
}
