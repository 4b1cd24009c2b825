package packet;

import java.io.Serializable;

/**
 * Model read and written by EmptyPacketAdapter, EmptyPacketTypeAdapter.
 */
public class EmptyPacket implements Serializable {
}
