package tracking;

import java.io.Serializable;
import java.util.Map;

/**
 * Model read and written by PlaceHolderEntryAdapter.
 */
public class PlaceHolderEntry implements Serializable {
    public String key;
    public String value;
    public boolean enableValueProcessing;
    public Map<String, PlaceHolder> placeHolders;
}
