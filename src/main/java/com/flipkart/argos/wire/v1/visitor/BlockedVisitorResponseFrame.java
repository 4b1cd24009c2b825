/*
 * Carries a list of blocked visitor strings in a response.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Wire encapsulation for list of blocked visitors
 */
public class BlockedVisitorResponseFrame extends VisitorFrame {
    /**
     * Starts as an empty list, so a frame built with no data returns an empty list, not null,
     * unless the setter passes null.
     */
    @Expose
    private List<String> blockedVisitors= new ArrayList<>();

    public BlockedVisitorResponseFrame() {
        super(FrameType.BLOCKED_VISITOR_RESPONSE);
    }

    public List<String> getBlockedVisitors() {
        return blockedVisitors;
    }

    public void setBlockedVisitors(List<String> blockedVisitors) {
        this.blockedVisitors = blockedVisitors;
    }
}
