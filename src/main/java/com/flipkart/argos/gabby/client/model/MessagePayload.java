package com.flipkart.argos.gabby.client.model;

/**
 * The body of a chat message to send, with its content type.
 */
public class MessagePayload {

    private String contentType;
    private byte[] body;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }
}
