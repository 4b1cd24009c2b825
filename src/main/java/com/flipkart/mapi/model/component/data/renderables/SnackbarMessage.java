/*
 * Mutable holder for a snackbar's text, an intent string and a showMessage flag, exposed both as
 * public fields and through accessors. showMessage is a primitive boolean, so it defaults to false
 * and is never null.
 */
package com.flipkart.mapi.model.component.data.renderables;

public class SnackbarMessage {

    public boolean showMessage;

    public String message;

    public String intent;

    public String getIntent() {
        return intent;
    }

    public String getMessage() {
        return message;
    }

    public boolean isShowMessage() {
        return showMessage;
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
