// Stands in for the maker's chat socket client library (com.flipkart.socket), absent from the tree:
// the callbacks its client gives to the app's connection, written from FastLaneConnection.
package com.flipkart.socket;

import com.flipkart.uag.chat.model.frame.BaseFrame;

public interface ChatSocketListener {

    void onConnect();

    void onDisconnect(int code, String reason);

    /** Every frame the server sends, read into its frame class. */
    void onEvent(BaseFrame frame);
}
