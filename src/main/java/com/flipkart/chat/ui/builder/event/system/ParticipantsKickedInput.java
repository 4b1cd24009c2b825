/*
 * System input recording which visitors were removed and who removed them.
 */
package com.flipkart.chat.ui.builder.event.system;

import com.flipkart.chat.ui.builder.event.ServerSystemInput;

import java.util.List;

public class ParticipantsKickedInput extends ServerSystemInput {

    private List<String> visitorIds;
    private String kickedBy;

    public ParticipantsKickedInput(String kickedBy, List<String> visitorIds) {
        this.visitorIds = visitorIds;
        this.kickedBy = kickedBy;

        // Both arguments are required; visitorIds is checked before kickedBy, so when both are
        // null the error names the visitor ids. An empty list passes both checks.
        if(visitorIds == null) {
            throw new IllegalArgumentException("Visitor ids cannot be null");
        }

        if(kickedBy == null) {
            throw new IllegalArgumentException("Kicked by cannot be null");
        }
    }

    public String getKickedBy() {
        return kickedBy;
    }

    public List<String> getVisitorIds() {
        return visitorIds;
    }
}
