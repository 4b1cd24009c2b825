/*
 * Asks for the visitors blocked on the server, with a since value that defaults to zero.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

/**
 * Fetch Visitor list which are blocked on server
 */
public class FetchBlockedVisitorFrame extends VisitorFrame {

    @Expose
    private long since = 0;

    public FetchBlockedVisitorFrame() {
        super(FrameType.BLOCKED_VISITOR_FETCH);
    }

    public FetchBlockedVisitorFrame(long since) {
        // Chains to the no-argument constructor so the BLOCKED_VISITOR_FETCH type is set before
        // since is assigned.
        this();
        this.since = since;
    }

    public long getSince() {
        return since;
    }

    public void setSince(long since) {
        this.since = since;
    }
}
