package video;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by SeasonAdapter.
 */
public class VideoSeason implements Serializable {
    public String assetId;
    public String title;
    public String seasonNumber;
    public List<VideoAsset> episodeList;
}
