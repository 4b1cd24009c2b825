/*
 * Event carrying a list of phone-book contact changes and a String request id, built through the
 * from factory. When the event is acknowledged, onAck posts a ContactSyncAckEvent with the same
 * request id on the CommManager's event bus, so subscribers can match the acknowledgement to the
 * request.
 */
package com.flipkart.chat.ui.builder.sync;

import com.flipkart.accountManager.network.SyncDelta;
import com.flipkart.chat.annotation.SerializableCommEvent;
import com.flipkart.chat.events.AckReceivedEvent;
import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.manager.CommManager;
import com.flipkart.contactSyncManager.model.PhoneBookContact;

import java.util.List;

@SerializableCommEvent("ContactUpload")
public class ContactSyncEvent extends CommEvent {
    private static final String TAG = ContactSyncEvent.class.getName();
    private String requestId;
    private List<SyncDelta<PhoneBookContact>> syncDeltaList;

    /**
     * The given list is stored as is, so changes the caller makes to it afterwards show through
     * getChanges.
     */
    public static ContactSyncEvent from(final List<SyncDelta<PhoneBookContact>> changes,
                                        final String requestId) {
        ContactSyncEvent contactSyncEvent = new ContactSyncEvent();
        contactSyncEvent.requestId = requestId;
        contactSyncEvent.syncDeltaList = changes;
        return contactSyncEvent;
    }


    public List<SyncDelta<PhoneBookContact>> getChanges() {
        return syncDeltaList;
    }

    public String getRequestId() {
        return requestId;
    }


    @Override
    public void onAck(CommManager commManager, String eventId, AckReceivedEvent ackReceivedEvent) {
        // The superclass handling runs first; the ack event is posted afterwards and carries the
        // request id held at that moment.
        super.onAck(commManager, eventId, ackReceivedEvent);
        ContactSyncAckEvent contactSyncAckEvent = new ContactSyncAckEvent(requestId);
        commManager.getEventBus().post(contactSyncAckEvent);

    }

    @Override
    public void onError(CommManager commManager, int code, String message, boolean recoverable) {
        super.onError(commManager, code, message, recoverable);
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
