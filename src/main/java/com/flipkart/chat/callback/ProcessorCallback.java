/*
 * Reports the outcome of processing a Message through either a completion hook or an error hook.
 */
package com.flipkart.chat.callback;

import com.flipkart.chat.components.Message;

public interface ProcessorCallback {

    public void onComplete(Message message);

    public void onError(Message message);


}
