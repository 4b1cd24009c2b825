package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.enums.FrameType;

import java.io.Serializable;

/**
 * Request for the visitors blocked since a time; the server answers with a BlockedVisitorsFrame.
 */
public class BlockedVisitorsFetchFrame extends ChatFrame implements Serializable {

    private long since;

    public BlockedVisitorsFetchFrame() {
        super(FrameType.BLOCKED_VISITOR_FETCH);
    }

    public long getSince() {
        return since;
    }

    public void setSince(long since) {
        this.since = since;
    }
}
