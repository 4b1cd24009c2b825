package video;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by SeasonListAdapter.
 */
public class VideoSeasonSelection implements Serializable {
    public VideoSeason selectedSeason;
    public List<VideoSeason> seasonList;
}
