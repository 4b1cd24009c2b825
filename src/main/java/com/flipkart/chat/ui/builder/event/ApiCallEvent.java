/*
 * Bundles the outcome of an API call as an event tagged "api_call_event": an integer code, a
 * response string, an API identifier and a request id.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.annotation.SerializableCommEvent;
import com.flipkart.chat.events.CommEvent;

@SerializableCommEvent("api_call_event")
public class ApiCallEvent extends CommEvent {

    private final int code;
    private final String resp;
    private final String apiId;
    /**
     * Stored as given with no checks, so matching this result to its request is left to the
     * receiver.
     */
    private final int reqId;

    public ApiCallEvent(int code, String resp, String apiId, int reqId) {
        this.code = code;
        this.resp = resp;
        this.apiId = apiId;
        this.reqId = reqId;
    }

    public String getApiId() {
        return apiId;
    }

    public int getCode() {
        return code;
    }

    public int getReqId() {
        return reqId;
    }

    public String getResp() {
        return resp;
    }
}
