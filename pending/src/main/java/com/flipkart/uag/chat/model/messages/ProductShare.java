/*
 * Message subtype that carries a product share as two plain fields, an action and a
 * ShareableProductValue, each read and written through its own getter and setter.
 */
package com.flipkart.uag.chat.model.messages;

public class ProductShare extends Message {

    /**
     * Typed as Object, so any value can be stored here and callers must cast it on read.
     */
    private Object action;
    private ShareableProductValue shareableProductValue;

    public Object getAction() {
        return action;
    }

    public ShareableProductValue getShareableProductValue() {
        return shareableProductValue;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    public void setShareableProductValue(ShareableProductValue shareableProductValue) {
        this.shareableProductValue = shareableProductValue;
    }
}
