/*
 * Holds one video asset's ids, season, title, image, start position and playback thresholds as
 * public, mutable fields.
 */
package videomodel;

import app.model4.Page;
import java.io.Serializable;

/**
 * Model read and written by VideoTypeAdapter.
 */
public class Video implements Serializable {
    public String assetId;
    public String parentAssetId;
    public String assetType;
    public String seasonNumber;
    public String title;
    public Page image;
    /**
     * Boxed, so it can stay null, unlike showEpisodes, which is false until set.
     */
    public Integer startPosition;
    public boolean showEpisodes;
    public Integer bookmarkFrequency;
    public Double mediaEndThreshold;
    public Double mediaStartThreshold;
}
