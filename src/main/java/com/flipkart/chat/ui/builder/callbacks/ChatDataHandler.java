/*
 * Lets a data handler fragment ask its host for chat data. Each request carries a request type, a
 * numeric id and a parameter bundle.
 */
package com.flipkart.chat.ui.builder.callbacks;

import android.os.Bundle;

import com.flipkart.chat.ui.builder.ui.fragment.BaseDataHandlerFragment;

public interface ChatDataHandler {

    enum RequestType {
        SHARE_CONTACT_PICKER;
    }

    void getChatData(BaseDataHandlerFragment source, RequestType type, int requestId, Bundle params);
}
