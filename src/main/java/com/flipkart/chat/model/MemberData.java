/*
 * Describes one conversation participant: name, phone number, photo, status and flags for admin,
 * blocked and disabled input. Identity rests on visitorId alone, because hashCode hashes it and
 * equals compares through it, so members with the same visitorId fall together in hash-based
 * collections.
 */
package com.flipkart.chat.model;

import com.flipkart.chat.components.ParticipantStatus;

public class MemberData {
    private boolean isAdmin;
    private boolean isBlocked;
    private String name;
    private ParticipantStatus participantStatus;
    private String phoneNumber;
    private String photoUri;
    private String visitorId;
    private boolean inputDisabled;

    @Override
    public boolean equals(Object obj) {
        // Delegates to the argument, so a member matches a String equal to its visitorId, or
        // another MemberData with the same visitorId. In that case m1.equals(m2) becomes a
        // comparison of the two ids. A null obj gives false.
        return obj != null && obj.equals(this.visitorId);
    }

    @Override
    public int hashCode() {
        // Hashes only visitorId, so two members with the same id land in the same bucket; a member
        // whose visitorId is null hashes to 0.
        return this.visitorId != null ? this.visitorId.hashCode() : 0;
    }

    public String getName() {
        return this.name;
    }

    public ParticipantStatus getParticipantStatus() {
        return this.participantStatus;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getPhotoUri() {
        return this.photoUri;
    }

    public String getVisitorId() {
        return this.visitorId;
    }

    public boolean isAdmin() {
        return this.isAdmin;
    }

    public boolean isInputDisabled() {
        return this.inputDisabled;
    }

    /**
     * setAdmin and setIsAdmin both write the same isAdmin field, so either can be called.
     */
    public void setAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setInputDisabled(boolean inputDisabled) {
        this.inputDisabled = inputDisabled;
    }

    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParticipantStatus(ParticipantStatus participantStatus) {
        this.participantStatus = participantStatus;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }
}
