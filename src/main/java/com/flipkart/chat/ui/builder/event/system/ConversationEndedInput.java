/*
 * System input marking the end of a conversation; it carries no data.
 */
package com.flipkart.chat.ui.builder.event.system;

import com.flipkart.chat.ui.builder.event.ServerSystemInput;

public class ConversationEndedInput extends ServerSystemInput {


    public ConversationEndedInput(){

    }


}
