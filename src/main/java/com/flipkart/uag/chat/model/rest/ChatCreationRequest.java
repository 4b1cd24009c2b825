/*
 * Chat creation request holding buyer and seller visitor ids plus a context and context id. The
 * class declares no setters, so its own code only reads these fields.
 */
package com.flipkart.uag.chat.model.rest;

public class ChatCreationRequest {
    private String buyerVisitorId;
    private String sellerVisitorId;
    private String context;
    private String contextId;

    public String getBuyerVisitorId() {
        return buyerVisitorId;
    }

    public String getContext() {
        return context;
    }

    public String getContextId() {
        return contextId;
    }

    public String getSellerVisitorId() {
        return sellerVisitorId;
    }
}
