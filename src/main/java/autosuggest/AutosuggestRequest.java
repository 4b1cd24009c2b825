package autosuggest;

import java.io.Serializable;

/**
 * Model read and written by AutosuggestRequestAdapter.
 */
public class AutosuggestRequest implements Serializable {
    public String query;
    public boolean deleted;
    public String mediaPath;
    public int timestamp;
}
