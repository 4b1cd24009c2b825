package values;

import java.io.Serializable;

/**
 * Model read and written by StoreValueAdapter.
 */
public class StoreValue extends AutoSuggestWidgetData implements Serializable {
    public String store;
    public String filters;
    public String marketPlaceId;
    public String payloadId;
}
