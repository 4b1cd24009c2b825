/*
 * Builds a contact-sync delta from a frame that lists blocked visitor ids, adding one upsert of a
 * blocked VisitorContact per id. It wraps the delta in an event tied to the client request that
 * asked for it. The frame's correlation id maps back to that request id on the connection, and the
 * mapping is removed once it has been read.
 */
package com.flipkart.chat.ui.builder.connection.processor.incoming;

import com.flipkart.accountManager.network.DeltaAction;
import com.flipkart.accountManager.network.DeltaResponse;
import com.flipkart.accountManager.network.SyncDelta;
import com.flipkart.chat.ui.builder.components.EventProcessor;
import com.flipkart.chat.ui.builder.connection.FastLaneConnection;
import com.flipkart.chat.ui.builder.sync.BlockedContactResponseEvent;
import com.flipkart.contactSyncManager.model.VisitorContact;
import com.flipkart.uag.chat.model.frame.BaseFrame;
import com.flipkart.uag.chat.model.frame.BlockedVisitorsFrame;

import java.util.List;
import java.util.UUID;

public class BlockedContactsResponseProcessor extends EventProcessor<FastLaneConnection, BaseFrame, BlockedContactResponseEvent> {
    @SuppressWarnings("unchecked")
    @Override
    public BlockedContactResponseEvent process(final FastLaneConnection component, final BaseFrame incoming) {
        BlockedContactResponseEvent ev;
        // The parameter is declared as BaseFrame but must be a BlockedVisitorsFrame, or the cast
        // throws.
        List<String> visitorIds = ((BlockedVisitorsFrame) incoming).getBlockedVisitors();
        DeltaResponse deltaResponse = new DeltaResponse();
        for (String visitorId : visitorIds) {
            VisitorContact visitorContact = new VisitorContact();
            visitorContact.setVisitorID(visitorId);
            visitorContact.setBlocked(true);
            SyncDelta syncDelta = new SyncDelta(DeltaAction.UPSERT, visitorContact);
            deltaResponse.addDelta(syncDelta);
        }
        // The delta's end timestamp is set to zero.
        deltaResponse.setEndTimestamp(0l);
        UUID correlationId = incoming.getCorrelationId();
        // Without a correlation id there is no request to match, so the method returns null and
        // does not acknowledge the frame.
        if (correlationId != null) {
            Integer clientId = component.getRequestId(correlationId.toString());
            component.removeRequestId(correlationId.toString());
            ev = new BlockedContactResponseEvent(deltaResponse, clientId);
            ev.setRelatedTo(correlationId.toString());
            component.ackIncoming();
            return ev;
        }
        return null;
    }
}
