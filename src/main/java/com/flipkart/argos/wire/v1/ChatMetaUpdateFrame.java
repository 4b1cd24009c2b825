/*
 * Visitor frame of type CHAT_META_CHANGE that carries a chat id and a map of string metadata for
 * that chat. Its fields are marked @Expose, so a Gson instance configured to require that
 * annotation serializes them.
 */
package com.flipkart.argos.wire.v1;

import com.flipkart.argos.wire.v1.visitor.FrameType;
import com.flipkart.argos.wire.v1.visitor.VisitorFrame;
import com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;

public class ChatMetaUpdateFrame extends VisitorFrame {

  @Expose
  private String chatId;

  @Expose
  private Map<String, String> chatMeta = new HashMap<>();

  /**
   * Leaves chatId null and chatMeta an empty HashMap, to be filled in later through the setters.
   */
  public ChatMetaUpdateFrame(){
    super(FrameType.CHAT_META_CHANGE);
  }

  public ChatMetaUpdateFrame(String chatId, Map<String, String> chatMeta) {
    super(FrameType.CHAT_META_CHANGE);
    if (chatId == null) {
      throw new IllegalArgumentException("chatId can't be null.");
    }
    // This constructor needs at least one entry, but setChatMeta does no check, so the rule holds
    // only for objects built here.
    if (chatMeta == null || chatMeta.isEmpty()) {
      throw new IllegalArgumentException("chatMeta can't be empty.");
    }
    this.chatId = chatId;
    this.chatMeta = chatMeta;
  }

  public String getChatId() {
    return chatId;
  }

  public Map<String, String> getChatMeta() {
    return chatMeta;
  }

  public void setChatId(String chatId) {
    this.chatId = chatId;
  }

  public void setChatMeta(Map<String, String> chatMeta) {
    this.chatMeta = chatMeta;
  }

  @Override
  public String toString() {
    return "ChatMetaUpdateFrame{" +
            "chatId='" + chatId + '\'' +
            ", chatMeta=" + chatMeta +
            '}';
  }
}
