/*
 * Mutable holder for a message: its text, an intent string and a flag saying whether to show it,
 * exposed both as public fields and through getters and setters.
 */
package com.flipkart.mapi.model.component.data.renderables;

public class Message2 {
    public boolean showMessage;
    public String message;
    public String intent;

    public String getIntent() {
        return this.intent;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isShowMessage() {
        return this.showMessage;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShowMessage(boolean showMessage) {
        this.showMessage = showMessage;
    }
}
