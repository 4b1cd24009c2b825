/*
 * Carries a list of ChatSyncIdentifier entries, each naming a chat, plus one overall status as a
 * SYNC frame on ChatFrame. The list is null until set.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.enums.FrameType;
import com.flipkart.uag.chat.model.enums.SyncStatus;

import java.io.Serializable;
import java.util.List;

public class SyncFrame extends ChatFrame implements Serializable {

  private List<ChatSyncIdentifier> chatSyncIdentifiers;
  /**
   * Separate from the syncStatus that each ChatSyncIdentifier carries; nothing here keeps the two
   * in step.
   */
  private SyncStatus syncStatus;

  public SyncFrame() {
    super(FrameType.SYNC);
  }

  public List<ChatSyncIdentifier> getChatSyncIdentifiers() {
    return chatSyncIdentifiers;
  }

  public SyncStatus getSyncStatus() {
    return syncStatus;
  }

  public void setChatSyncIdentifiers(List<ChatSyncIdentifier> chatSyncIdentifiers) {
    this.chatSyncIdentifiers = chatSyncIdentifiers;
  }

  public void setSyncStatus(SyncStatus syncStatus) {
    this.syncStatus = syncStatus;
  }
}
