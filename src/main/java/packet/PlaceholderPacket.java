package packet;

import java.io.Serializable;

/**
 * Model read and written by PlaceholderPacketAdapter.
 */
public class PlaceholderPacket implements Serializable {
}
