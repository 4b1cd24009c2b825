package app.image;

/**
 * Told by TimingImageListener how long an image took from submit to its final image.
 */
public interface TimingCallback {
    void onLoadTimeMeasured(long loadTimeMillis);
}
