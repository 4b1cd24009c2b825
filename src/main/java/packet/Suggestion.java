package packet;

import java.io.Serializable;

/**
 * Model read and written by SuggestionAdapter.
 */
public class Suggestion implements Serializable {
    public String packetType;
    public String type;
}
