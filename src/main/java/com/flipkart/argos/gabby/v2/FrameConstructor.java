/*
 * Builds each kind of outgoing chat frame as a fresh object, passes the given values to its
 * setters and stamps its user timestamp with System.currentTimeMillis() at build time. The factory
 * has no fields, so one instance serves every call. No argument is validated here; null checks,
 * where there are any, happen in the caller. The three createChatFetchFrame overloads differ in
 * the ChatFetchType they set, which decides which fetch fields are filled in.
 */
package com.flipkart.argos.gabby.v2;

import com.flipkart.uag.chat.model.enums.BlockStatus;
import com.flipkart.uag.chat.model.enums.ChatAction;
import com.flipkart.uag.chat.model.enums.ChatFetchType;
import com.flipkart.uag.chat.model.enums.ChatMuteAction;
import com.flipkart.uag.chat.model.enums.ChatType;
import com.flipkart.uag.chat.model.enums.MessageStatus;
import com.flipkart.uag.chat.model.enums.TypingStatus;
import com.flipkart.uag.chat.model.frame.BlockFrame;
import com.flipkart.uag.chat.model.frame.BlockedVisitorsFetchFrame;
import com.flipkart.uag.chat.model.frame.ChatActionFrame;
import com.flipkart.uag.chat.model.frame.ChatFeedbackFrame;
import com.flipkart.uag.chat.model.frame.ChatFetchFrame;
import com.flipkart.uag.chat.model.frame.ChatMessageFrame;
import com.flipkart.uag.chat.model.frame.ChatMetaChangeFrame;
import com.flipkart.uag.chat.model.frame.ChatMuteFrame;
import com.flipkart.uag.chat.model.frame.ChatPrefsUpdateFrame;
import com.flipkart.uag.chat.model.frame.ChatStartFrame;
import com.flipkart.uag.chat.model.frame.ChatSyncIdentifier;
import com.flipkart.uag.chat.model.frame.DiagPingFrame;
import com.flipkart.uag.chat.model.frame.InputStatusChangeFrame;
import com.flipkart.uag.chat.model.frame.MessageStatusFrame;
import com.flipkart.uag.chat.model.frame.QuickReplyFrame;
import com.flipkart.uag.chat.model.frame.SyncFrame;
import com.flipkart.uag.chat.model.frame.TypingFrame;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FrameConstructor {

  /**
   * blockStatus picks between block and unblock; the same frame type serves both.
   */
  public BlockFrame createBlockFrame(String visitorId, BlockStatus blockStatus) {
    BlockFrame blockFrame = new BlockFrame();
    blockFrame.setUserTimeStamp(System.currentTimeMillis());
    blockFrame.setTargetVisitorId(visitorId);
    blockFrame.setStatus(blockStatus);
    return blockFrame;
  }

  /**
   * since goes into the frame unchanged; only the user timestamp is added.
   */
  public BlockedVisitorsFetchFrame createBlockedVisitorsFetchFrame(long since) {
    BlockedVisitorsFetchFrame blockedVisitorsFetchFrame = new BlockedVisitorsFetchFrame();
    blockedVisitorsFetchFrame.setUserTimeStamp(System.currentTimeMillis());
    blockedVisitorsFetchFrame.setSince(since);
    return blockedVisitorsFetchFrame;
  }

  /**
   * One frame type carries every chat action; the ChatAction value alone tells them apart.
   */
  public ChatActionFrame createChatActionFrame(String chatId, ChatAction chatAction) {
    ChatActionFrame chatActionFrame = new ChatActionFrame();
    chatActionFrame.setChatId(chatId);
    chatActionFrame.setUserTimeStamp(System.currentTimeMillis());
    chatActionFrame.setChatAction(chatAction);
    return chatActionFrame;
  }

  /**
   * The feedback body is set as raw bytes with no size or content checks.
   */
  public ChatFeedbackFrame createChatFeedbackFrame(String chatId, byte[] body) {
    ChatFeedbackFrame chatFeedbackFrame = new ChatFeedbackFrame();
    chatFeedbackFrame.setChatId(chatId);
    chatFeedbackFrame.setBody(body);
    chatFeedbackFrame.setUserTimeStamp(System.currentTimeMillis());
    return chatFeedbackFrame;
  }

  //fetch msgs
  public ChatFetchFrame createChatFetchFrame(long since, long until, int limit, String chatId, List<UUID> excludeMessageIds, boolean reverseOrder) {
    // MSG_BY_CHATID fetch: until is stored as the end time and reverseOrder as the reversed flag,
    // while chatTypes and the unread-count flag stay unset.
    ChatFetchFrame chatFetchFrame = new ChatFetchFrame();
    chatFetchFrame.setUserTimeStamp(System.currentTimeMillis());
    chatFetchFrame.setChatFetchType(ChatFetchType.MSG_BY_CHATID);
    chatFetchFrame.setChatId(chatId);
    chatFetchFrame.setExcludeMessageIds(excludeMessageIds);
    chatFetchFrame.setSince(since);
    chatFetchFrame.setEndTime(until);
    chatFetchFrame.setLimit(limit);
    chatFetchFrame.setReversed(reverseOrder);
    return chatFetchFrame;
  }

  //fetch chatmetas
  public ChatFetchFrame createChatFetchFrame(long since, long until, int limit, List<ChatType> chatTypes, boolean needUnreadCount) {
    // META_BY_VISITORID fetch: no chat id is set, and needUnreadCount becomes the
    // fetch-unread-count flag; exclude ids and reversed stay unset.
    ChatFetchFrame chatFetchFrame = new ChatFetchFrame();
    chatFetchFrame.setUserTimeStamp(System.currentTimeMillis());
    chatFetchFrame.setChatFetchType(ChatFetchType.META_BY_VISITORID);
    chatFetchFrame.setChatTypes(chatTypes);
    chatFetchFrame.setSince(since);
    chatFetchFrame.setEndTime(until);
    chatFetchFrame.setLimit(limit);
    chatFetchFrame.setFetchUnreadCount(needUnreadCount);
    return chatFetchFrame;
  }

  public ChatFetchFrame createChatFetchFrame(String chatId) {
    // A LATEST_CHAT_MESSAGE fetch sets only the chat id, leaving since, end time and limit unset.
    ChatFetchFrame chatFetchFrame = new ChatFetchFrame();
    chatFetchFrame.setUserTimeStamp(System.currentTimeMillis());
    chatFetchFrame.setChatFetchType(ChatFetchType.LATEST_CHAT_MESSAGE);
    chatFetchFrame.setChatId(chatId);
    return chatFetchFrame;
  }

  /**
   * Same shape as createQuickReplyFrame; only the frame class differs.
   */
  public ChatMessageFrame createChatMessageFrame(String chatId, byte[] body) {
    ChatMessageFrame chatMessageFrame = new ChatMessageFrame();
    chatMessageFrame.setUserTimeStamp(System.currentTimeMillis());
    chatMessageFrame.setChatId(chatId);
    chatMessageFrame.setBody(body);
    return chatMessageFrame;
  }

  /**
   * The meta map is set as given; null or empty maps are not rejected.
   */
  public ChatMetaChangeFrame createChatMetaChangeFrame(String chatId, Map<String, String> chatMeta) {
    ChatMetaChangeFrame chatMetaChangeFrame = new ChatMetaChangeFrame();
    chatMetaChangeFrame.setUserTimeStamp(System.currentTimeMillis());
    chatMetaChangeFrame.setChatId(chatId);
    chatMetaChangeFrame.setChatMeta(chatMeta);
    return chatMetaChangeFrame;
  }

  /**
   * chatMuteAction picks mute or unmute on the same frame type.
   */
  public ChatMuteFrame createChatMuteFrame(String chatId, ChatMuteAction chatMuteAction) {
    ChatMuteFrame chatMuteFrame = new ChatMuteFrame();
    chatMuteFrame.setUserTimeStamp(System.currentTimeMillis());
    chatMuteFrame.setChatId(chatId);
    chatMuteFrame.setChatMuteAction(chatMuteAction);
    return chatMuteFrame;
  }

  /**
   * chatType is the target type the prefs apply to, and it is set even when null.
   */
  public ChatPrefsUpdateFrame createChatPrefsUpdateFrame(String chatId, ChatType chatType, Map<String, String> chatPrefs) {
    ChatPrefsUpdateFrame chatPrefsUpdateFrame = new ChatPrefsUpdateFrame();
    chatPrefsUpdateFrame.setUserTimeStamp(System.currentTimeMillis());
    chatPrefsUpdateFrame.setChatType(chatType);
    chatPrefsUpdateFrame.setChatId(chatId);
    chatPrefsUpdateFrame.setChatPrefs(chatPrefs);
    return chatPrefsUpdateFrame;
  }

  /**
   * to becomes the target visitor id. context and contextId are set independently, so any of the
   * three may be null here.
   */
  public ChatStartFrame createChatStartFrame(ChatType chatType, String to, String contextId, String context) {
    ChatStartFrame chatStartFrame = new ChatStartFrame();
    chatStartFrame.setTargetVisitorId(to);
    chatStartFrame.setChatType(chatType);
    chatStartFrame.setContext(context);
    chatStartFrame.setContextId(contextId);
    chatStartFrame.setUserTimeStamp(System.currentTimeMillis());
    return chatStartFrame;
  }

  /**
   * The identifier list is stored as the frame's sync identifiers without checks.
   */
  public SyncFrame createChatSyncFrame(List<ChatSyncIdentifier> chatSyncIdentifier) {
    SyncFrame syncFrame = new SyncFrame();
    syncFrame.setUserTimeStamp(System.currentTimeMillis());
    syncFrame.setChatSyncIdentifiers(chatSyncIdentifier);
    return syncFrame;
  }

  /**
   * Two times are recorded: the caller's timeStamp as the ping time and the current clock as the
   * user timestamp, so the two can differ by however long passed between them.
   */
  public DiagPingFrame createDiagPingFrame(long timeStamp) {
    DiagPingFrame diagPingFrame = new DiagPingFrame();
    diagPingFrame.setPingTime(timeStamp);
    diagPingFrame.setUserTimeStamp(System.currentTimeMillis());
    return diagPingFrame;
  }

  /**
   * disabled is stored as the input-disabled flag alongside both ids.
   */
  public InputStatusChangeFrame createInputStatusChangeFrame(String chatId, String visitorId, boolean disabled) {
    InputStatusChangeFrame inputStatusChangeFrame = new InputStatusChangeFrame();
    inputStatusChangeFrame.setChatId(chatId);
    inputStatusChangeFrame.setVisitorId(visitorId);
    inputStatusChangeFrame.setInputDisabled(disabled);
    inputStatusChangeFrame.setUserTimeStamp(System.currentTimeMillis());
    return inputStatusChangeFrame;
  }

  /**
   * messageId comes before chatId in this signature. Actions passes only DELIVERED or READ, but
   * any MessageStatus is accepted.
   */
  public MessageStatusFrame createMessageStatusFrame(UUID messageId, String chatId, MessageStatus messageStatus) {
    MessageStatusFrame messageStatusFrame = new MessageStatusFrame();
    messageStatusFrame.setUserTimeStamp(System.currentTimeMillis());
    messageStatusFrame.setChatId(chatId);
    messageStatusFrame.setMsgId(messageId);
    messageStatusFrame.setStatus(messageStatus);
    return messageStatusFrame;
  }

  /**
   * The reply body is stored as raw bytes without size or content checks.
   */
  public QuickReplyFrame createQuickReplyFrame(String chatId, byte[] body) {
    QuickReplyFrame quickReplyFrame = new QuickReplyFrame();
    quickReplyFrame.setUserTimeStamp(System.currentTimeMillis());
    quickReplyFrame.setChatId(chatId);
    quickReplyFrame.setBody(body);
    return quickReplyFrame;
  }

  /**
   * typingStatus decides whether the frame reports typing as started or stopped.
   */
  public TypingFrame createTypingFrame(String chatId, TypingStatus typingStatus) {
    TypingFrame typingFrame = new TypingFrame();
    typingFrame.setChatId(chatId);
    typingFrame.setUserTimeStamp(System.currentTimeMillis());
    typingFrame.setStatus(typingStatus);
    return typingFrame;
  }
}
