/*
 * Serializable suggestion block: a title, wrapped suggestions, an expandable packet of shown items
 * and metadata keyed by string.
 */
package autosuggest;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import packet.ShownItemsPacket;
import packet.Suggestion;
import wrapper.ValueWrapper;

/**
 * Model read and written by AutoSuggestWidgetAdapter.
 */
public class AutoSuggestWidget implements Serializable {
    public String title;
    public List<ValueWrapper<Suggestion>> suggestions;
    public ShownItemsPacket expandable;
    public Map<String, Object> metaData;
}
