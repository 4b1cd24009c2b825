/*
 * Reports a join seen from another member's side, holding a group id, an otherVid with its
 * MemberData, and an invitedVid.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.model.MemberData;

public class ConversationJoinedOtherEvent extends CommEvent {

    private MemberData memberData;
    private String groupId;
    private String otherVid;
    /**
     * Only invitedVid is final, but none of the four fields has a setter, so all of them stay as
     * constructed.
     */
    private final String invitedVid;

    /**
     * The constructor takes groupId, otherVid, memberData, invitedVid, an order that differs from
     * the field order, so callers must follow the parameter list.
     */
    public ConversationJoinedOtherEvent(String groupId, String otherVid, MemberData memberData, String invitedVid) {
        this.memberData = memberData;
        this.groupId = groupId;
        this.otherVid = otherVid;
        this.invitedVid = invitedVid;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getInvitedVid() {
        return invitedVid;
    }

    public MemberData getMemberData() {
        return memberData;
    }

    public String getOtherVid() {
        return otherVid;
    }
}
