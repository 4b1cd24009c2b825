package app.screen;

import app.ui.VideoCard;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by VideoCardsTypeAdapter.
 */
public class VideoCardsData implements Serializable {
    public List<ValueWrapper<VideoCard>> videoCards;
}
