/*
 * Callback run when the user presses the up navigation control.
 */
package com.flipkart.chat.ui.builder.callbacks;

public interface BackCallback {
    public void onUpPressed();
}
