/*
 * Turns the parsed friends response into a DeltaResponse for one account. Each change becomes a
 * SyncDelta of a VisitorContact that carries the account name, the contact's fields and the
 * change's action, and the delta's end timestamp is the largest change timestamp.
 */
package com.flipkart.chat.ui.builder.sync;

import android.accounts.Account;

import com.flipkart.accountManager.network.DeltaAction;
import com.flipkart.accountManager.network.DeltaResponse;
import com.flipkart.accountManager.network.SyncDelta;
import com.flipkart.contactSyncManager.model.BlockStatus;
import com.flipkart.contactSyncManager.model.ChatStatus;
import com.flipkart.contactSyncManager.model.VisitorContact;

import java.util.List;

// Mirrors the JSON response received from the server
public class GetFriendsResponse {
    private Response RESPONSE;

    public DeltaResponse getDeltaResponse(Account account) {
        DeltaResponse deltaResponse = new DeltaResponse();
        long maxTimestamp = 0;
        // RESPONSE and its changes list must be set before this is called; the loop reads both
        // without null checks.
        for (Change change : RESPONSE.changes) {
            // For change timestamps 5, 12 and 9 the end timestamp is 12; with no changes it stays
            // 0.
            if (change.timestamp > maxTimestamp)
                maxTimestamp = change.timestamp;
            deltaResponse.addDelta(new SyncDelta<VisitorContact>(change.action, new VisitorContact(account.name, null,
                    change.contact.displayName, change.contact.phoneNumber, change.visitorId,
                    change.contact.status, null, change.contact.getBlockStatus(), false, null)));
        }
        deltaResponse.setEndTimestamp(maxTimestamp);
        return deltaResponse;
    }

    private static class Response {
        List<Change> changes;
        private long previousUpdateTimestamp;
    }

    private static class Change {
        Contact contact;
        String visitorId;
        long timestamp;
        DeltaAction action;
    }

    private static class Contact {
        String displayName;
        ChatStatus status;
        String phoneNumber;
        private boolean isBlocked;

        public BlockStatus getBlockStatus() {
            // Maps the boolean flag to BLOCKED when true and to UNBLOCKED otherwise.
            return isBlocked ? BlockStatus.BLOCKED : BlockStatus.UNBLOCKED;
        }
    }
}
