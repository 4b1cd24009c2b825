/*
 * Reads one joined cursor row into both a Participant and a Contact, then copies the participant's
 * contact id onto the contact as its id.
 */
package com.flipkart.chat.components;

import android.database.Cursor;

public class ContactAndParticipant extends CursorBackedCommObject {
    private Contact contact;
    private Participant participant;

    public ContactAndParticipant(Cursor cursor) {
        participant = new Participant(cursor);
        contact = new Contact(cursor);
        contact.setId(participant.getContactId());
    }

    public Contact getContact() {
        return contact;
    }

    public Participant getParticipant() {
        return participant;
    }

}
