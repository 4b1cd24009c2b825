package packet;

import java.io.Serializable;

/**
 * Model read and written by ShownItemsPacketAdapter.
 */
public class ShownItemsPacket implements Serializable {
    public int shownItems;
    public String state;
    public String type;
}
