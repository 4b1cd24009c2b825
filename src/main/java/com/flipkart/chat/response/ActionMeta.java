/*
 * Gson-mapped base for action metadata: it holds the chat id and the sender object, and its
 * subclasses add the payload of one action kind.
 */
package com.flipkart.chat.response;

import com.google.gson.annotations.SerializedName;

public class ActionMeta {
  @SerializedName("chat_id") protected String chatId;
  @SerializedName("sender") protected SenderInfo sender;

  public String getChatId() {
    return chatId;
  }

  public SenderInfo getSender() {
    return sender;
  }

  public void setChatId(String chatId) {
    this.chatId = chatId;
  }

  public void setSender(SenderInfo sender) {
    this.sender = sender;
  }
}
