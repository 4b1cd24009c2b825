package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.enums.AckMessage;
import com.flipkart.uag.chat.model.enums.FrameType;

import java.io.Serializable;

/**
 * ACK frame: the answer to a frame whose id is the correlation id, with a status code (200 = ok)
 * and the text of its AckMessage.
 */
public class AckFrame extends BaseFrame implements Serializable {

    private int statusCode;
    private String message;

    public AckFrame() {
        super(FrameType.ACK);
    }

    public AckFrame(AckMessage ackMessage, int statusCode) {
        this();
        this.message = ackMessage.getAckMessage();
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
