package suggestion;

import java.io.Serializable;

/**
 * Model read and written by PacketTypeAdapter.
 */
public class PacketTypeModel implements Serializable {
    public String packetType;
    public String type;
}
