/*
 * Response frame typed BLOCKED_VISITOR_RESPONSE that carries blocked visitor id strings. The list
 * starts empty rather than null, but setBlockedVisitors can replace it with any list, including
 * null.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.enums.FrameType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BlockedVisitorsFrame extends ChatFrame implements Serializable {

    private List<String> blockedVisitors = new ArrayList<>();

    public BlockedVisitorsFrame() {
        super(FrameType.BLOCKED_VISITOR_RESPONSE);
    }

    public List<String> getBlockedVisitors() {
        return blockedVisitors;
    }

    public void setBlockedVisitors(List<String> blockedVisitors) {
        this.blockedVisitors = blockedVisitors;
    }
}
