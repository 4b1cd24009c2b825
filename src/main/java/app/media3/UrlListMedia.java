/*
 * Media item backed by a list of URLs. It reports type 4 and uses the first URL as its main URL,
 * with no ads, audio, title, live, secure or track-selection settings.
 */
package app.media3;

import java.util.List;
import java.util.Objects;

public class UrlListMedia extends MediaItem {

    /**
     * The list is stored as given, so later changes to the caller's list change this item's
     * equality and hash.
     */
    private final List<String> urls;

    public UrlListMedia(List<String> urls) {
        this.urls = urls;
    }

    @Override
    public boolean equalsOverride(MediaItem object) {
        if (this == object) {
            return true;
        }
        // The exact class must match, so a subclass instance never equals a UrlListMedia.
        if (object == null || UrlListMedia.class != object.getClass()) {
            return false;
        }
        UrlListMedia urlListMedia = (UrlListMedia) object;
        return Objects.equals(urls, urlListMedia.urls);
    }

    @Override
    public String getAdsURL() {
        return null;
    }

    @Override
    public String getAdsVMAP() {
        return null;
    }

    @Override
    public String getAudioURL() {
        return null;
    }

    @Override
    public String getURL() {
        // The list must be non-empty; an empty list throws IndexOutOfBoundsException.
        return urls.get(0);
    }

    public List<String> getUrls() {
        return urls;
    }

    @Override
    public int getMediaType() {
        return 4;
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
        return Objects.hash(urls);
    }
}
