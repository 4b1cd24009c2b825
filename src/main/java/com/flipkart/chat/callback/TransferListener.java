/*
 * Two no-argument hooks: one for when a transfer completes and one for when its progress changes.
 */
package com.flipkart.chat.callback;

public interface TransferListener {

    void onTransferComplete();

    void onTransferProgressChanged();

}
