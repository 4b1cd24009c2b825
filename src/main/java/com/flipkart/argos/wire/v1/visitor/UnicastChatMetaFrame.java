package com.flipkart.argos.wire.v1.visitor;

/**
 * Metadata for a unicast chat context
 */
public class UnicastChatMetaFrame extends ChatMetaFrame {
    /**
     * Only the frame type sets this apart from the other meta frames.
     */
    public UnicastChatMetaFrame() {
        super(FrameType.UNICAST_CHAT_META);
    }
}
