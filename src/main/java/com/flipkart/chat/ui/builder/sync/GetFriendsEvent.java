/*
 * Request event carrying an Integer request id and the last known timestamp, marked as needing no
 * acknowledgement.
 */
package com.flipkart.chat.ui.builder.sync;

import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.manager.CommManager;

public class GetFriendsEvent extends CommEvent {

    private Integer requestId;
    private long lastKnownTimestamp;

    public GetFriendsEvent(Integer requestId, long lastKnownTimestamp) {
        this.requestId = requestId;
        this.lastKnownTimestamp = lastKnownTimestamp;
    }

    @Override
    public boolean needsAcking() {
        return false;
    }

    public long getLastKnownTimestamp() {
        return lastKnownTimestamp;
    }

    public Integer getRequestId() {
        return requestId;
    }

    /**
     * Only delegates to the superclass; there is no event-specific error handling.
     */
    @Override
    public void onError(CommManager commManager, int code, String message, boolean recoverable) {
        super.onError(commManager, code, message, recoverable);
    }

    /**
     * Only an int setter exists, so the id can be null only when it is passed that way to the
     * constructor.
     */
    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }
}
