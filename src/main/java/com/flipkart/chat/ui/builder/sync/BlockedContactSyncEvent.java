/*
 * Event holding a request id and the timestamp of the last sync; the class declares no
 * constructor, so the static from factory sets both fields on a default-constructed instance.
 */
package com.flipkart.chat.ui.builder.sync;

import com.flipkart.chat.annotation.SerializableCommEvent;
import com.flipkart.chat.events.CommEvent;

@SerializableCommEvent("BlockedContactEvent")
public class BlockedContactSyncEvent extends CommEvent {
    private static final String TAG = BlockedContactSyncEvent.class.getName();
    private long lastSyncTimestamp;
    private Integer requestId;

    /**
     * The timestamp is a primitive long and cannot be null, while requestId is boxed and may be
     * passed as null; setRequestId can replace it later.
     */
    public static BlockedContactSyncEvent from(final Integer requestId,
                                               final long lastSyncTimestamp){
        BlockedContactSyncEvent blockedContactSyncEvent = new BlockedContactSyncEvent();
        blockedContactSyncEvent.requestId = requestId;
        blockedContactSyncEvent.lastSyncTimestamp = lastSyncTimestamp;
        return blockedContactSyncEvent;
    }

    public long getLastSyncTimestamp() {
        return lastSyncTimestamp;
    }

    public Integer getRequestId() {
        return requestId;
    }

    public void setRequestId(Integer requestId){
        this.requestId = requestId;
    }
}
