/*
 * Group of suggestions with a title, packet type and type, and an expandable part with a
 * shown-items count and state.
 */
package packet;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by SuggestionGroupPacketAdapter.
 */
public class SuggestionGroupPacket implements Serializable {
    public String packetType;
    /**
     * A ShownItemsPacket, carrying the shown count, state and type.
     */
    public ShownItemsPacket expandable;
    public String title;
    public List<Suggestion> suggestions;
    public String type;
}
