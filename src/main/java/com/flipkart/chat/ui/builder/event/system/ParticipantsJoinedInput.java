/*
 * System input recording which visitors were added and who added them.
 */
package com.flipkart.chat.ui.builder.event.system;

import com.flipkart.chat.ui.builder.event.ServerSystemInput;

import java.util.List;

public class ParticipantsJoinedInput extends ServerSystemInput {

    private List<String> visitorIds;
    private String addedBy;

    public ParticipantsJoinedInput(String addedBy, List<String> visitorIds) {
        this.visitorIds = visitorIds;
        this.addedBy = addedBy;

        // Both arguments are required; visitorIds is checked before addedBy, so when both are null
        // the error names the visitor ids. An empty list passes both checks.
        if (visitorIds == null) {
            throw new IllegalArgumentException("Visitor ids cannot be null");
        }

        if(addedBy == null) {
            throw new IllegalArgumentException("Added by cannot be null");
        }
    }

    public String getAddedBy() {
        return addedBy;
    }

    public List<String> getVisitorIds() {
        return visitorIds;
    }

}
