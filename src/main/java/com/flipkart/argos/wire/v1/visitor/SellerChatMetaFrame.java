/*
 * Chat metadata from ChatMetaFrame with nothing added, fixed to the SELLER_CHAT_META type.
 */
package com.flipkart.argos.wire.v1.visitor;

public class SellerChatMetaFrame extends ChatMetaFrame {

    public SellerChatMetaFrame() {
        super(FrameType.SELLER_CHAT_META);
    }
}
