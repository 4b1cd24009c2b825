/*
 * Represents the frame that closes a connection; the constructor passes
 * FrameType.CLOSING_CONNECTION to BaseFrame, so every instance carries that type.
 */
package com.flipkart.uag.chat.model;

import com.flipkart.uag.chat.model.enums.FrameType;
import com.flipkart.uag.chat.model.frame.BaseFrame;

/**
 * Model class for Close Connection frame.
 */
public class CloseConnectionFrame extends BaseFrame {
    public CloseConnectionFrame() {
        super(FrameType.CLOSING_CONNECTION);
    }
}
