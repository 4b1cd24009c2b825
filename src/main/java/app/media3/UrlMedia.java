/*
 * Media item for one URL plus an audio id, reporting type 3 and no ads, audio URL, title or flags.
 * Equality and hash both use the URL and the audio id.
 */
package app.media3;

import java.util.Objects;

/**
 * Media item played from a URL, with an optional audio id.
 */
public class UrlMedia extends MediaItem {

    private String url;
    private String audioId;

    public UrlMedia(String url, String audioId) {
        this.url = url;
        this.audioId = audioId;
    }

    @Override
    public boolean equalsOverride(MediaItem object) {
        if (this == object) return true;
        // The exact class must match, so instances of different subclasses never compare equal.
        if (object == null || getClass() != object.getClass()) return false;
        UrlMedia urlMedia = (UrlMedia) object;
        // Objects.equals lets audioId be null on either side.
        return url.equals(urlMedia.url) && Objects.equals(audioId, urlMedia.audioId);
    }

    @Override
    public String getAdsURL() {
        return null;
    }

    @Override
    public String getAdsVMAP() {
        return null;
    }

    public String getAudioID() {
        return audioId;
    }

    @Override
    public String getAudioURL() {
        return null;
    }

    @Override
    public String getURL() {
        return url;
    }

    @Override
    public int getMediaType() {
        return 3;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public boolean isContentLive() {
        return false;
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public boolean isTrackSelectionEnabled() {
        return false;
    }

    @Override
    public int hashCodeOverride() {
        // Hashes the same two fields that equalsOverride compares, so equal items always get equal
        // hashes.
        return Objects.hash(url, audioId);
    }
}
