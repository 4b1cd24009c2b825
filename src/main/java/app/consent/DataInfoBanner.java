package app.consent;

import java.io.Serializable;
import java.util.List;

/**
 * Banner with a heading, text entries and notes about data usage.
 */
public class DataInfoBanner implements Serializable {
    public String heading;
    /**
     * Lists are not initialised here, so both start as null rather than empty.
     */
    public List<String> notes;
    public List<TextEntry> entries;
}
