/*
 * Lets message views ask whether an input's transfer is running and how far it has got.
 */
package com.flipkart.chat.ui.builder.callbacks;

import com.flipkart.chat.callback.Progress;

public interface MessageDataProvider {

    boolean isTransferActive(int inputId);
    Progress getTransferProgress(int inputId);
}
