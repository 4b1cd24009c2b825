/*
 * Holds a seller visitor id and a context id under SELLER_CHAT_START; the two-argument constructor
 * requires both, while the no-argument constructor and the setters accept anything.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

/**<p>
 * This Message/Frame for open unicast chat for a particular
 * seller with a user
 **/

public class SellerChatStartFrame extends VisitorFrame {

    /**
     * Both fields are null after the no-argument constructor until they are set.
     */
    @Expose
    private String sellerVisitorId;
    @Expose
    private String contextId;

    public SellerChatStartFrame() {
        super(FrameType.SELLER_CHAT_START);
    }

    /**
     * Arguments come context first and seller second, but the seller id is checked first; only
     * null is rejected, so an empty string is accepted.
     */
    public SellerChatStartFrame(String contextId, String sellerVisitorId) {
        super(FrameType.SELLER_CHAT_START);

        if (sellerVisitorId == null) {
            throw new IllegalArgumentException("sellerVisitorId can't be blank");
        }
        if (contextId == null) {
            throw new IllegalArgumentException("contextId can't be blank");
        }
        this.sellerVisitorId = sellerVisitorId;
        this.contextId = contextId;
    }

    public String getContextId() {
        return contextId;
    }

    public String getSellerVisitorId() {
        return sellerVisitorId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public void setSellerVisitorId(String sellerVisitorId) {
        this.sellerVisitorId = sellerVisitorId;
    }

    @Override
    public String toString() {
        // Prints sellerVisitorId and then contextId, each quoted, with null shown as null.
        StringBuilder builder = new StringBuilder();
        builder.append("SellerChatStartFrame{");
        builder.append("sellerVisitorId='").append(sellerVisitorId).append('\'');
        builder.append("contextId='").append(contextId).append('\'');
        builder.append('}');
        return builder.toString();
    }
}
