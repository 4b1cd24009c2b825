/*
 * Bundles a ChatDetails with a ParticipantAssignmentRequest so that chat metadata and participant
 * changes travel as one object. Neither field has a default, so each stays null until it is set.
 */
package com.flipkart.uag.chat.model.rest.v2;

import com.flipkart.uag.chat.model.rest.ParticipantAssignmentRequest;

public class ContextUpdate {
    private ChatDetails chatDetails;
    private ParticipantAssignmentRequest participantAssignmentRequest;

    public ChatDetails getChatDetails() {
        return chatDetails;
    }

    public ParticipantAssignmentRequest getParticipantAssignmentRequest() {
        return participantAssignmentRequest;
    }

    public void setChatDetails(ChatDetails chatDetails) {
        this.chatDetails = chatDetails;
    }

    public void setParticipantAssignmentRequest(ParticipantAssignmentRequest participantAssignmentRequest) {
        this.participantAssignmentRequest = participantAssignmentRequest;
    }
}
