/*
 * Serializable suggestion query with its context: user timestamp, marketplace, row count,
 * requested types and past search and browse history items.
 */
package autosuggest;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by SuggestRequestAdapter.
 */
public class SuggestRequest implements Serializable {
    public String query;
    public long userTimeStamp;
    public boolean zeroPrefixHistory;
    public String marketPlaceId;
    public int rows;
    public List<HistoryItem> searchBrowseHistory;
    public List<String> types;
    public String contextUri;
    public String textInputEventImpressionId;
    public String buId;
}
