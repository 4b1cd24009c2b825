/*
 * Pairs a DeltaResponse with the Integer id of the request it answers, so both reach subscribers
 * as a single CommEvent.
 */
package com.flipkart.chat.ui.builder.sync;

import com.flipkart.accountManager.network.DeltaResponse;
import com.flipkart.chat.events.CommEvent;

public class ContactsUploadResponseEvent extends CommEvent {
    private DeltaResponse delta;
    private Integer requestId;

    public ContactsUploadResponseEvent(DeltaResponse delta, Integer requestId) {
        this.delta = delta;
        this.requestId = requestId;
    }

    public DeltaResponse getDelta() {
        return delta;
    }

    public Integer getRequestId() {
        return requestId;
    }

    /**
     * This overload boxes an int; the Integer overload below can also set the id to null.
     */
    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setRequestId(Integer requestId){
        this.requestId = requestId;
    }
}
