/*
 * Carries one acknowledgement index as an event whose class is tagged with the serializable name
 * "ack_send".
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.annotation.SerializableCommEvent;
import com.flipkart.chat.events.CommEvent;

@SerializableCommEvent("ack_send")
public class AckSendEvent extends CommEvent {

    private final int ackIndex;

    /**
     * Returns false, so this acknowledgement event is not itself flagged as needing an ack.
     */
    @Override
    public boolean needsAcking() {
        return false;
    }

    public AckSendEvent(int ackIndex) {
        this.ackIndex = ackIndex;
    }

    public int getAckIndex() {
        return ackIndex;
    }
}
