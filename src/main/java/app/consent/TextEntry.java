package app.consent;

import java.io.Serializable;

/**
 * Key-value pair for displaying additional information in the consent UI.
 */
public class TextEntry implements Serializable {
    /**
     * Either string may be null; nothing links key to value.
     */
    public String key;
    public String value;
}
