/*
 * Exposes chat operations as methods that each build one typed frame through the FrameConstructor,
 * write it with the Transmitter and return the frame's id as a string. Most methods that take a
 * chat or visitor id check it for null before building anything, so bad input throws
 * IllegalArgumentException and nothing is written. Every write goes through sendFrame, which turns
 * any failure into GabbySendException. The two collaborators, required at construction, are the
 * only instance state.
 */
package com.flipkart.argos.gabby.v2;

import com.flipkart.argos.gabby.client.exception.GabbySendException;
import com.flipkart.uag.chat.model.enums.BlockStatus;
import com.flipkart.uag.chat.model.enums.ChatAction;
import com.flipkart.uag.chat.model.enums.ChatMuteAction;
import com.flipkart.uag.chat.model.enums.ChatType;
import com.flipkart.uag.chat.model.enums.MessageStatus;
import com.flipkart.uag.chat.model.enums.TypingStatus;
import com.flipkart.uag.chat.model.frame.BlockFrame;
import com.flipkart.uag.chat.model.frame.BlockedVisitorsFetchFrame;
import com.flipkart.uag.chat.model.frame.ChatActionFrame;
import com.flipkart.uag.chat.model.frame.ChatFeedbackFrame;
import com.flipkart.uag.chat.model.frame.ChatFetchFrame;
import com.flipkart.uag.chat.model.frame.ChatFrame;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Actions {

  private static final Logger LOGGER = LoggerFactory.getLogger(Actions.class);
  private FrameConstructor frameConstructor;
  private Transmitter transmitter;

  /**
   * Rejects null collaborators up front, so later calls can use them without further checks.
   */
  public Actions(FrameConstructor frameConstructor, Transmitter transmitter) {
    if (frameConstructor == null) {
      throw new IllegalArgumentException("frameConstructor can't be null.");
    }
    if (transmitter == null) {
      throw new IllegalArgumentException("transmitter can't be null.");
    }
    this.frameConstructor = frameConstructor;
    this.transmitter = transmitter;
  }

  /**
   * Catches every Exception, runtime ones included, and rethrows it as GabbySendException with the
   * original as cause; the message is the cause's message, which may be null. Because the failure
   * is thrown from here, each public method stops before reading the frame id, so no id is
   * returned for a frame whose write failed.
   */
  private void sendFrame(ChatFrame chatFrame) throws GabbySendException{
    try {
      transmitter.write(chatFrame);
    } catch (Exception e) {
      throw new GabbySendException(e.getMessage(), e);
    }
  }

  /**
   * The frame is built and written before its id is read, so the returned string is whatever id
   * the frame holds after the write.
   */
  public String blockVisitor(String visitorId) throws GabbySendException {
    if (visitorId == null) {
      throw new IllegalArgumentException("visitorId can't be null.");
    }
    BlockFrame blockFrame = frameConstructor.createBlockFrame(visitorId, BlockStatus.BLOCK);
    sendFrame(blockFrame);
    return String.valueOf(blockFrame.getFrameId());
  }

  /**
   * No validation here: the caller's timestamp becomes the ping time, and the frame also gets its
   * own current-clock user timestamp.
   */
  public String diagPing(long timeStamp) throws GabbySendException {
    DiagPingFrame diagPingFrame = frameConstructor.createDiagPingFrame(timeStamp);
    sendFrame(diagPingFrame);
    return String.valueOf(diagPingFrame.getFrameId());
  }

  /**
   * endChat, reOpenChat and resolveChat build the same ChatActionFrame and differ only in the
   * ChatAction passed.
   */
  public String endChat(String chatId) throws GabbySendException {
    if (chatId == null) {
      throw new IllegalArgumentException("chatId can't be null.");
    }
    ChatActionFrame chatActionFrame = frameConstructor.createChatActionFrame(chatId, ChatAction.END);
    sendFrame(chatActionFrame);
    return String.valueOf(chatActionFrame.getFrameId());
  }

 
  /**
   * since is passed through unchecked, so any long, including zero or a negative value, goes into
   * the frame.
   */
  public String fetchBlockedVisitors(long since) throws GabbySendException {
    BlockedVisitorsFetchFrame blockedVisitorsFetchFrame = frameConstructor.createBlockedVisitorsFetchFrame(since);
    sendFrame(blockedVisitorsFetchFrame);
    return String.valueOf(blockedVisitorsFetchFrame.getFrameId());
  }

  
  /**
   * Same as the five-argument overload with needUnreadCount set to false.
   */
  public String fetchChatMetas(long since, long until, int limit, List<ChatType> chatTypes) throws GabbySendException {
    ChatFetchFrame chatFetchFrame = frameConstructor.createChatFetchFrame(since, until, limit, chatTypes, false);
    sendFrame(chatFetchFrame);
    return String.valueOf(chatFetchFrame.getFrameId());
  }

 
  /**
   * No argument checks here; a null chatTypes list is handed to the frame as is.
   */
  public String fetchChatMetas(long since, long until, int limit, List<ChatType> chatTypes, boolean needUnreadCount) throws GabbySendException {
    ChatFetchFrame chatFetchFrame = frameConstructor.createChatFetchFrame(since, until, limit, chatTypes, needUnreadCount);
    sendFrame(chatFetchFrame);
    return String.valueOf(chatFetchFrame.getFrameId());
  }


  /**
   * Unlike most chat methods, this one does not reject a null chatId; it goes into the frame.
   */
  public String fetchLatestChatMessage(String chatId) throws GabbySendException {
    ChatFetchFrame chatFetchFrame = frameConstructor.createChatFetchFrame(chatId);
    sendFrame(chatFetchFrame);
    return String.valueOf(chatFetchFrame.getFrameId());
  }

 
  /**
   * since, until and limit are forwarded without range checks, and excludeTheseMessageIds may be
   * null. reverseOrder becomes the frame's reversed flag.
   */
  public String fetchMessages(long since, long until, int limit, String chatId, List<UUID> excludeTheseMessageIds, boolean reverseOrder) throws GabbySendException {
    ChatFetchFrame chatFetchFrame = frameConstructor.createChatFetchFrame(since, until, limit, chatId, excludeTheseMessageIds, reverseOrder);
    sendFrame(chatFetchFrame);
    return String.valueOf(chatFetchFrame.getFrameId());
  }


  /**
   * muteChat and unMuteChat share createChatMuteFrame and differ only in the ChatMuteAction.
   */
  public String muteChat(String chatId) throws GabbySendException {
    if (chatId == null) {
      throw new IllegalArgumentException("chatId can't be null.");
    }
    ChatMuteFrame chatMuteFrame = frameConstructor.createChatMuteFrame(chatId, ChatMuteAction.MUTE);
    sendFrame(chatMuteFrame);
    return String.valueOf(chatMuteFrame.getFrameId());
  }

  
  public String reOpenChat(String chatId) throws GabbySendException {
    if (chatId == null) {
      throw new IllegalArgumentException("chatId can't be null.");
    }
    ChatActionFrame chatActionFrame = frameConstructor.createChatActionFrame(chatId, ChatAction.REOPEN);
    sendFrame(chatActionFrame);
    return String.valueOf(chatActionFrame.getFrameId());
  }

  public String resolveChat(String chatId) throws GabbySendException {
    if (chatId == null) {
      throw new IllegalArgumentException("chatId can't be null.");
    }
    ChatActionFrame chatActionFrame = frameConstructor.createChatActionFrame(chatId, ChatAction.RESOLVE);
    sendFrame(chatActionFrame);
    return String.valueOf(chatActionFrame.getFrameId());
  }

  
  /**
   * Neither chatId nor body is checked here, unlike in sendMessage.
   */
  public String sendFeedbackFrame(String chatId, byte[] body) throws GabbySendException {
    ChatFeedbackFrame chatFeedbackFrame = frameConstructor.createChatFeedbackFrame(chatId, body);
    sendFrame(chatFeedbackFrame);
    return String.valueOf(chatFeedbackFrame.getFrameId());
  }

  /**
   * Only chatId is checked; a null or empty messageBody is sent as given.
   */
  public String sendMessage(String chatId, byte[] messageBody) throws GabbySendException {
    if(chatId == null) {
      throw new IllegalArgumentException("chatId can't be null.");
    }
    ChatMessageFrame chatMessageFrame = frameConstructor.createChatMessageFrame(chatId, messageBody);
    sendFrame(chatMessageFrame);
    return String.valueOf(chatMessageFrame.getFrameId());
  }

 
  /**
   * Has the same checks as sendMessage but builds a QuickReplyFrame.
   */
  public String sendQuickReply(String chatId, byte[] messageBody) throws GabbySendException {
    if(chatId == null) {
      throw new IllegalArgumentException("chatId can't be null.");
    }
    QuickReplyFrame quickReplyFrame = frameConstructor.createQuickReplyFrame(chatId, messageBody);
    sendFrame(quickReplyFrame);
    return String.valueOf(quickReplyFrame.getFrameId());
  }

  /**
   * At least one of to and contextId must be non-null: to = null with contextId set passes, while
   * both null throws. The error message calls the to argument visitorId, and context is not
   * checked.
   */
  public String startChat(ChatType chatType, String to, String contextId, String context) throws GabbySendException {
    if (to == null && contextId == null) {
      throw new IllegalArgumentException("visitorId and contextId both can't be null.");
    }
    if (chatType == null) {
      throw new IllegalArgumentException("chatType can't be null.");
    }
    ChatStartFrame chatStartFrame = frameConstructor.createChatStartFrame (chatType, to, contextId, context);
    sendFrame(chatStartFrame);
    return String.valueOf(chatStartFrame.getFrameId());
  }

  /**
   * startTyping and stopTyping send the same TypingFrame type with STARTED or STOPPED; nothing
   * here limits how often they are called.
   */
  public String startTyping(String chatId) throws GabbySendException {
    if(chatId == null) {
      throw new IllegalArgumentException("chatId can't be null.");
    }
    TypingFrame startTyping = frameConstructor.createTypingFrame(chatId, TypingStatus.STARTED);
    sendFrame(startTyping);
    return String.valueOf(startTyping.getFrameId());
  }

  public String stopTyping(String chatId) throws GabbySendException {
    if(chatId == null) {
      throw new IllegalArgumentException("chatId can't be null.");
    }
    TypingFrame stopTyping = frameConstructor.createTypingFrame(chatId, TypingStatus.STOPPED);
    sendFrame(stopTyping);
    return String.valueOf(stopTyping.getFrameId());
  }

  
  /**
   * The identifier list is not checked and may be null or empty.
   */
  public String sync(List<ChatSyncIdentifier> syncIdentifier) throws GabbySendException {
    SyncFrame syncFrame = frameConstructor.createChatSyncFrame(syncIdentifier);
    sendFrame(syncFrame);
    return String.valueOf(syncFrame.getFrameId());
  }

  /**
   * Same path as blockVisitor, with BlockStatus.UNBLOCK.
   */
  public String unBlockVisitor(String visitorId) throws GabbySendException {
    if (visitorId == null) {
      throw new IllegalArgumentException("visitorId can't be null.");
    }
    BlockFrame blockFrame = frameConstructor.createBlockFrame(visitorId, BlockStatus.UNBLOCK);
    sendFrame(blockFrame);
    return String.valueOf(blockFrame.getFrameId());
  }

  public String unMuteChat(String chatId) throws GabbySendException {
    if (chatId == null) {
      throw new IllegalArgumentException("chatId can't be null.");
    }
    ChatMuteFrame chatMuteFrame = frameConstructor.createChatMuteFrame(chatId, ChatMuteAction.UNMUTE);
    sendFrame(chatMuteFrame);
    return String.valueOf(chatMuteFrame.getFrameId());
  }


  /**
   * chatMeta is not checked and can be null or empty.
   */
  public String updateChatMeta(String chatId, Map<String, String> chatMeta) throws GabbySendException {
    if (chatId == null) {
      throw new IllegalArgumentException("chatId can't be null.");
    }
    ChatMetaChangeFrame chatMetaChangeFrame = frameConstructor.createChatMetaChangeFrame(chatId, chatMeta);
    sendFrame(chatMetaChangeFrame);
    return String.valueOf(chatMetaChangeFrame.getFrameId());
  }

 
  /**
   * Only chatId is checked; targetChatType and chatPrefs may be null.
   */
  public String updateChatPrefs(String chatId, ChatType targetChatType, Map<String, String> chatPrefs) throws GabbySendException {
    if (chatId == null) {
      throw new IllegalArgumentException("chatId can't be null.");
    }
    ChatPrefsUpdateFrame chatPrefsUpdateFrame = frameConstructor.createChatPrefsUpdateFrame(chatId, targetChatType,chatPrefs);
    sendFrame(chatPrefsUpdateFrame);
    return String.valueOf(chatPrefsUpdateFrame.getFrameId());
  }

  /**
   * Both ids are required. createMessageStatusFrame takes messageId before chatId, the reverse of
   * this method's parameter order, so keep that order when editing the call.
   */
  public String updateDeliveredMessage(String chatId, UUID messageId) throws GabbySendException {
    if (chatId == null || messageId == null) {
      throw new IllegalArgumentException("chatId or messageId can't be null.");
    }
    MessageStatusFrame messageStatusFrame = frameConstructor.createMessageStatusFrame(messageId, chatId, MessageStatus.DELIVERED);
    sendFrame(messageStatusFrame);
    return String.valueOf(messageStatusFrame.getFrameId());
  }

  /**
   * No null checks on chatId or visitorId; disabled becomes the frame's inputDisabled flag.
   */
  public String updateInputStatus(String chatId, String visitorId, boolean disabled) throws GabbySendException {
    InputStatusChangeFrame inputStatusChangeFrame = frameConstructor.createInputStatusChangeFrame(chatId, visitorId,disabled);
    sendFrame(inputStatusChangeFrame);
    return String.valueOf(inputStatusChangeFrame.getFrameId());
  }

  /**
   * Same checks as updateDeliveredMessage; only the MessageStatus differs.
   */
  public String updateReadMessage(String chatId, UUID messageId) throws GabbySendException {
    if (chatId == null || messageId == null) {
      throw new IllegalArgumentException("chatId or messageId can't be null.");
    }
    MessageStatusFrame messageStatusFrame = frameConstructor.createMessageStatusFrame(messageId, chatId, MessageStatus.READ);
    sendFrame(messageStatusFrame);
    return String.valueOf(messageStatusFrame.getFrameId());
  }
}
