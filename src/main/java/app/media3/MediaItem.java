/*
 * Base type for playable media items: subclasses supply the URLs, type code, flags and their own
 * equality. equals accepts only MediaItem instances and then defers to equalsOverride, and
 * hashCode defers to hashCodeOverride. Subclasses must therefore keep those two methods
 * consistent.
 */
package app.media3;

import java.util.List;

/**
 * Base class for playable media items; equality and hashing are delegated to subclasses.
 */
public abstract class MediaItem extends AdsConfig {

    public abstract String getURL();

    public abstract int getMediaType();

    public abstract String getAudioURL();

    public abstract String getTitle();

    public abstract boolean isContentLive();

    public abstract boolean isSecure();

    public abstract boolean isTrackSelectionEnabled();

    public List<DrmConfig> getDrmDataList() {
        return null;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof MediaItem) {
            return equalsOverride((MediaItem) object);
        }
        return false;
    }

    public abstract boolean equalsOverride(MediaItem object);

    @Override
    public int hashCode() {
        return hashCodeOverride();
    }

    public abstract int hashCodeOverride();
}
