package app.media3;

import java.util.List;
import java.util.Objects;

/**
 * Data-holder class for a video media item that can be queued in player.
 */
public class VideoMedia extends MediaItem {

    private String url, audioUrl, adsUrl, adsVmap, posterImageUrl, title;
    private boolean contentLive, infiniteLooping, trackSelectionEnabled, secure;
    private float aspectRatio;
    private List<DrmConfig> drmDataList;

    /**
     * Leaves ads, aspect ratio and DRM data at null or 0. This is the only constructor that sets
     * secure.
     */
    public VideoMedia(String urlOfVideo, String audioUrl, String title, String posterUrl,
        boolean isContentLive, boolean isTrackSelectionEnabled, boolean isSecure) {
        this.url = urlOfVideo;
        this.audioUrl = audioUrl;
        this.title = title;
        this.posterImageUrl = posterUrl;
        this.contentLive = isContentLive;
        this.trackSelectionEnabled = isTrackSelectionEnabled;
        this.secure = isSecure;
    }

    /**
     * secure stays false here because this overload takes no parameter for it.
     */
    public VideoMedia(String urlOfVideo, String audioUrl, String adsUrl, String adsVMAP, String posterUrl,
        float aspectRatio, String title, List<DrmConfig> drmDataList, boolean isContentLive,
        boolean isTrackSelectionEnabled) {
        this.url = urlOfVideo;
        this.audioUrl = audioUrl;
        this.adsUrl = adsUrl;
        this.posterImageUrl = posterUrl;
        this.aspectRatio = aspectRatio;
        this.title = title;
        this.contentLive = isContentLive;
        this.adsVmap = adsVMAP;
        this.trackSelectionEnabled = isTrackSelectionEnabled;
        this.drmDataList = drmDataList;
    }

    @Override
    public String getAdsURL() {
        return adsUrl;
    }

    @Override
    public String getAdsVMAP() {
        return adsVmap;
    }

    /**
     * Get aspect ratio set for this Media.
     *
     * @return aspect ratio
     */
    public float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Get Audio URL set for this Media.
     *
     * @return audio URL, may be null
     */
    @Override
    public String getAudioURL() {
        return audioUrl;
    }

    @Override
    public List<DrmConfig> getDrmDataList() {
        return drmDataList;
    }

    /**
     * Get PosterImageURL set for this Media.
     *
     * @return more like thumbnail for video, may be null if not a video
     */
    public String getPosterImageURL() {
        return posterImageUrl;
    }

    /**
     * Get title of this Media
     */
    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Get video URL set for this Media.
     *
     * @return video URL, may be null if not a video
     */
    @Override
    public String getURL() {
        return url;
    }

    /**
     * Media is Live or not.
     *
     * @return true if live, else false
     */
    @Override
    public boolean isContentLive() {
        return contentLive;
    }

    /**
     * Check if infiniteLooping is enabled for player for this Media.
     *
     * @return true if repeat is enabled, else false
     */
    public boolean isInfiniteLooping() {
        return infiniteLooping;
    }

    @Override
    public boolean isSecure() {
        return secure;
    }

    /**
     * Check if track selection is enabled for player for this Media.
     *
     * @return true if track selection is enabled, else false
     */
    @Override
    public boolean isTrackSelectionEnabled() {
        return trackSelectionEnabled;
    }

    /**
     * Get mediatype set for this Media.
     *
     * @return mediatype of this Media
     */
    @Override
    public int getMediaType() {
        // Video media always reports type 0.
        return 0;
    }

    /**
     * Set media repeat for this Media.
     */
    public void setInfiniteLooping(boolean infiniteLooping) {
        // infiniteLooping is the only field changed after construction. It takes part in equals
        // and hashCode, so changing it while the item sits in a hash set breaks lookups.
        this.infiniteLooping = infiniteLooping;
    }

    @Override
    public String toString() {
        return "[" + "aspectRatio: " + aspectRatio + ", " + " videoURL: " + url + ", " + " audioUrl: " + audioUrl + ", " + " posterImageURL: " + posterImageUrl + ", "
                + " isInfiniteLooping: " + infiniteLooping + ", " + " title: " + title + ", " + " isLive: " + contentLive + ", " + " adsVMAP: " + adsVmap + ", " + " adsURL: "
                + adsUrl + ", " + " isTrackSelectionEnabled: " + trackSelectionEnabled + ", " + " mediaType: " + getMediaType() + "]";
    }

    @Override
    public int hashCodeOverride() {
        // Hashes exactly the fields equals compares. Ads, DRM, secure and track selection fields
        // are left out of both.
        return Objects.hash(contentLive, aspectRatio, url, audioUrl, posterImageUrl, title, infiniteLooping);
    }

    @Override
    public boolean equalsOverride(MediaItem object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        VideoMedia that = (VideoMedia) object;
        // Float.compare treats NaN as equal to itself and separates 0.0f from -0.0f, unlike ==.
        // url must be non-null.
        return contentLive == that.contentLive && Float.compare(that.aspectRatio, aspectRatio) == 0 && infiniteLooping == that.infiniteLooping && url.equals(that.url) && Objects.equals(audioUrl, that.audioUrl) && Objects.equals(posterImageUrl, that.posterImageUrl) && Objects.equals(title, that.title);
    }
}
