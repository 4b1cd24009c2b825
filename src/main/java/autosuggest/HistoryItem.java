package autosuggest;

import java.io.Serializable;

/**
 * Model read and written by HistoryItemAdapter.
 */
public class HistoryItem implements Serializable {
    public String marketPlaceId;
    public String uri;
    public long timestamp;
}
