/*
 * One playable source: URL, ids, type, duration, language, protection level, DRM entries, format
 * and protocols.
 */
package playbackmodel;

import plugin.DrmInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by PlaybackSourceTypeAdapter.
 */
public class PlaybackSource implements Serializable {
    public String url;
    /**
     * Boxed like id, so both can be null.
     */
    public Integer assetId;
    public Integer id;
    public String type;
    public Long duration;
    public String externalId;
    public String altExternalId;
    public boolean defaultLanguage;
    public String language;
    public String outputProtectionLevel;
    /**
     * Each DrmInfo carries an object type, a scheme and a license URL.
     */
    public java.util.List<DrmInfo> drm;
    public String format;
    public String protocols;
    public boolean tokenized;
}
