/*
 * Request that reassigns participants for one chat. It carries a plain list of participant ids, a
 * map of participants to add keyed by string id, a list of ids to deactivate, and a flag about the
 * remaining visitors. The three collections start empty and each setter swaps in the caller's
 * reference.
 */
package com.flipkart.uag.chat.model.rest;

import com.flipkart.uag.chat.model.rest.v2.ChatParticipant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParticipantAssignmentRequest {
    private String chatId;
    /**
     * Defaults to false when it is never set.
     */
    private boolean doNotDeActivateRestVisitors;
    /**
     * The three collections are initialised so the getters return non-null empty containers until
     * a setter is called, even with null.
     */
    private List<String> participantsList = new ArrayList<>();
    /**
     * Keyed by a string id. Putting the same key twice keeps only the last ChatParticipant.
     */
    private Map<String, ChatParticipant> participantsToBeAdded = new HashMap<>();
    private List<String> participantsToBeDeActivated = new ArrayList<>();

    public String getChatId() {
        return chatId;
    }

    public List<String> getParticipantsList() {
        return participantsList;
    }

    public Map< String,ChatParticipant > getParticipantsToBeAdded() {
        // Returns the live map itself, so changes made by callers alter this request.
        return participantsToBeAdded;
    }

    public List<String> getParticipantsToBeDeActivated() {
        return participantsToBeDeActivated;
    }

    public boolean isDoNotDeActivateRestVisitors() {
        return doNotDeActivateRestVisitors;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setDoNotDeActivateRestVisitors(boolean doNotDeActivateRestVisitors) {
        this.doNotDeActivateRestVisitors = doNotDeActivateRestVisitors;
    }

    public void setParticipantsList(List<String> participantsList) {
        this.participantsList = participantsList;
    }

    public void setParticipantsToBeAdded(Map< String,ChatParticipant > participantsToBeAdded) {
        // Replaces the default map with the caller's reference, and null is accepted.
        this.participantsToBeAdded = participantsToBeAdded;
    }

    public void setParticipantsToBeDeActivated(List<String> participantsToBeDeActivated) {
        this.participantsToBeDeActivated = participantsToBeDeActivated;
    }
}
