/*
 * Reads and writes the chat data (contacts, conversations, participants and messages) through a
 * ContentResolver, and holds no state of its own beyond a few constants. Single-row lookups share
 * one pattern: query by one key, read the first row if there is one, close the cursor, and return
 * null or 0 when nothing matched. Multi-row writes are built as ContentProviderOperation lists and
 * applied in one applyBatch call. In those batches, later operations can read ids from earlier
 * ones through back references. insertOrUpdateConversation ties the writers together: it upserts
 * member contacts, resolves them to local ids, then updates the conversation, adopts a matching
 * unsynced one, or inserts a new one.
 */
package com.flipkart.chat.toolbox;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.flipkart.chat.components.ChatState;
import com.flipkart.chat.components.Contact;
import com.flipkart.chat.components.ContactAndParticipant;
import com.flipkart.chat.components.Conversation;
import com.flipkart.chat.components.ConversationsViewRow;
import com.flipkart.chat.components.FeedbackStatus;
import com.flipkart.chat.components.MemberShipStatus;
import com.flipkart.chat.components.Message;
import com.flipkart.chat.components.MessageAndContact;
import com.flipkart.chat.components.ParticipantStatus;
import com.flipkart.chat.components.ProcessingStatus;
import com.flipkart.chat.components.SyncStatus;
import com.flipkart.chat.connection.CommSerializer;
import com.flipkart.chat.db.CommColumns;
import com.flipkart.chat.db.CommColumns.Contacts;
import com.flipkart.chat.db.CommColumns.Conversations;
import com.flipkart.chat.db.CommColumns.ConversationsView;
import com.flipkart.chat.db.CommColumns.Messages;
import com.flipkart.chat.db.CommColumns.ParticipantConversationView;
import com.flipkart.chat.db.CommColumns.Participants;
import com.flipkart.chat.db.NotifyingAsyncQueryHandler;
import com.flipkart.chat.events.Input;
import com.flipkart.chat.manager.CommManager;
import com.flipkart.chat.manager.Myself;
import com.flipkart.chat.model.MemberData;
import com.flipkart.contactSyncManager.sync.ContactDataManager;
import com.flipkart.uag.chat.model.enums.ChatType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import static android.content.ContentProviderOperation.newDelete;
import static android.content.ContentProviderOperation.newInsert;
import static android.content.ContentProviderOperation.newUpdate;
import static com.flipkart.chat.components.MemberShipStatus.MEMBER;
import static com.flipkart.chat.components.MemberShipStatus.NON_MEMBER;
import static com.flipkart.chat.components.MemberShipStatus.from;
import static com.flipkart.chat.components.SyncStatus.NOT_SYNCED;
import static com.flipkart.chat.components.SyncStatus.SYNCED;
import static com.flipkart.chat.db.CommColumns.AUTHORITY;
import static com.flipkart.chat.manager.CommManager.getSerializer;
import static com.flipkart.uag.chat.model.enums.ChatType.SELLER;

public class CommonQueries {

  /**
   * Marker written into a message's processing_extras column by setExtraDisabledForServerId.
   */
  public static final String DISABLE_OPTIONED = "DISABLED";
  /**
   * Result codes of insertOrUpdateConversation: an existing or unsynced conversation was updated,
   * a new one was inserted, or neither happened.
   */
  public static int INSERTED = 1;
  public static int UPDATED = 2;
  public static int NO_CHANGE = 3;

  @Nullable
  public static Contact getLocalContactFromId(ContentResolver contentResolver, Integer localContactId) {

    Contact contact = null;
    Cursor cursor = contentResolver.query(Contacts.BASE_VISITOR_PHONE_BOOK_CONTENT_URI, null,
        "_id = ?",
        new String[]{String.valueOf(localContactId)}, null);

    if (cursor != null) {
      if (cursor.moveToFirst()) {
        contact = new Contact(cursor);
      }
      cursor.close();
    }
    return contact;
  }

  @Nullable
  public static Contact getContact(NotifyingAsyncQueryHandler queryHandler, int contactId) {
    Cursor cursor = queryHandler.getContentResolver()
        .query(Contacts.BASE_VISITOR_PHONE_BOOK_CONTENT_URI, null
            , "_id = ?", new String[]{String.valueOf(contactId)}, null);

    if (cursor != null) {
      if (cursor.getCount() > 0 && cursor.moveToNext()) {
        Contact contact = new Contact(cursor);
        cursor.close();
        return contact;
      } else {
        cursor.close();
        return null;
      }
    }
    return null;
  }

  @NonNull
  public static ArrayList<MessageAndContact> queryRecent(
      ContentResolver contentResolver, Integer count, Integer conversationLocalId) {
    Cursor cursor = contentResolver
        .query(Messages.BASE_CONTENT_URI, null, "conversation_id = ?",
            new String[]{String.valueOf(conversationLocalId)}, "creation_time DESC "
            + " LIMIT " + count);

    ArrayList<MessageAndContact> messageAndContacts = new ArrayList<>();
    if (cursor != null) {
      while (cursor.moveToNext()) {
        messageAndContacts.add(new MessageAndContact(CommManager.getSerializer(), cursor));
      }
      cursor.close();
    }

    return messageAndContacts;
  }

  /**
   * Maps a conversation's server id to its local _id, returning 0 when no conversation has that
   * server id.
   */
  public static int queryConversationId(ContentResolver resolver, String conversationServerId) {
    Cursor cur = resolver.query(Conversations.BASE_CONTENT_URI,
        new String[]{"_id"},
        "server_id = ?",
        new String[]{conversationServerId},
        null);
    int id = 0;
    if (cur != null) {
      if (cur.moveToFirst()) {
        id = cur.getInt(cur.getColumnIndex("_id"));
      }
      cur.close();
    }
    return id;
  }

  /**
   * Reverse of queryConversationId: returns the server id stored for a local conversation id, or
   * null if the row is missing.
   */
  public static String queryConversationServerId(ContentResolver resolver, int conversationId) {
    Cursor cur = resolver.query(Conversations.BASE_CONTENT_URI,
        new String[]{"server_id"},
        "_id = ?",
        new String[]{String.valueOf(conversationId)},
        null);
    String serverId = null;
    if (cur != null) {
      if (cur.moveToFirst()) {
        serverId = cur.getString(cur.getColumnIndex("server_id"));
      }
      cur.close();
    }
    return serverId;
  }

  @Nullable
  public static Message getFirstSyncedMessage(ContentResolver resolver, int conversationLocalId) {
    Cursor messageCursor = resolver.query(Messages.BASE_CONTENT_URI, null,
        "conversation_id = ? AND sync_status = ?",
        new String[]{String.valueOf(conversationLocalId), String.valueOf(SYNCED.getCode())},
        "creation_time ASC LIMIT 1");

    Message message = null;
    if (messageCursor != null) {
      if (messageCursor.moveToFirst()) {
        message = new Message(CommManager.getSerializer(), messageCursor);
      }
      messageCursor.close();
    }
    return message;
  }

  @Nullable
  public static Message getLastSyncedMessage(ContentResolver resolver, int conversationLocalId) {
    Cursor messageCursor = resolver.query(Messages.BASE_CONTENT_URI, null,
        "conversation_id = ? AND sync_status = ?",
        new String[]{String.valueOf(conversationLocalId), String.valueOf(SYNCED.getCode())},
        "creation_time DESC LIMIT 1");

    Message message = null;
    if (messageCursor != null) {
      if (messageCursor.moveToFirst()) {
        message = new Message(CommManager.getSerializer(), messageCursor);
      }
      messageCursor.close();
    }
    return message;
  }

  @Nullable
  public static Message getMessage(ContentResolver resolver, int messageId) {
    Cursor messageCursor = resolver.query(Messages.BASE_CONTENT_URI, null, "_id = ?",
        new String[]{String.valueOf(messageId)}, null);
    // The finally block closes the cursor after the Message has been built from it, on both the
    // found and null paths.
    try {
      return messageCursor != null && messageCursor.moveToFirst() ? new Message(CommManager.getSerializer(), messageCursor) : null;
    } finally {
      if (messageCursor != null) {
        messageCursor.close();
      }
    }
  }

  @Nullable
  public static Conversation getConversation(ContentResolver resolver, int conversationId) {

    Conversation conversation = null;
    Cursor convCursor = resolver.query(Conversations.BASE_CONTENT_URI, null
        , "_id = ?"
        , new String[]{String.valueOf(conversationId)}
        , null);

    if (convCursor != null) {
      if (convCursor.moveToFirst()) {
        conversation = new Conversation(convCursor);
      }
      convCursor.close();
    }
    return conversation;
  }

  @Nullable
  public static Contact queryMyself(ContentResolver resolver) {

    Cursor contactCursor = resolver.query(Contacts.BASE_VISITOR_PHONE_BOOK_CONTENT_URI, null
        , "IsSelfContact = ?", new String[]{String.valueOf(1)},
        null);
    Contact myself = null;

    if (contactCursor != null) {
      if (contactCursor.getCount() > 0 && contactCursor.moveToFirst()) {
        myself = new Contact(contactCursor);
      }
      contactCursor.close();
    }
    return myself;
  }


  /**
   * With a single projected column, index 0 is first_time_sync. Any nonzero stored value means
   * true, and a missing conversation reads as false.
   */
  public static boolean isFirstTimeSync(ContentResolver resolver, int conversationLocalId) {
    boolean isFirstTimeSync = false;
    Cursor cursor = resolver.query(Conversations.BASE_CONTENT_URI
        , new String[]{"first_time_sync"}
        , "_id = ?"
        , new String[]{conversationLocalId + ""}
        , null);

    if (cursor != null) {
      if (cursor.moveToFirst()) {
        isFirstTimeSync = (cursor.getInt(0) != 0);
      }
      cursor.close();
    }
    return isFirstTimeSync;
  }

  /**
   * Reads the empty flag the same way isFirstTimeSync reads its flag; an unknown conversation id
   * gives false.
   */
  public static boolean isConversationEmpty(ContentResolver resolver, int conversationLocalId) {
    boolean isEmptyConversation = false;

    Cursor cursor = resolver.query(Conversations.BASE_CONTENT_URI
        , new String[]{"empty"}
        , "_id = ?"
        , new String[]{conversationLocalId + ""}
        , null);

    if (cursor != null) {
      if (cursor.moveToFirst()) {
        isEmptyConversation = (cursor.getInt(0) != 0);
      }
      cursor.close();
    }
    return isEmptyConversation;
  }

  /**
   * Runs the update through the query handler and returns its row count, which is 0 when no
   * conversation has that local id.
   */
  public static int updateFirstTimeSync(NotifyingAsyncQueryHandler queryHandler, int conversationLocalId
      , boolean isFirstTimeSync) {
    ContentValues contentValues = new ContentValues();
    contentValues.put("first_time_sync", isFirstTimeSync);
    return queryHandler.update(Conversations.BASE_CONTENT_URI, contentValues
        , "_id = ?", new String[]{conversationLocalId + ""});
  }


  /**
   * Reads VisitorId from the visitor table, not the phone-book view that the other contact lookups
   * use; null when the id is unknown.
   */
  public static String getVisitorIdFromLocalContactId(int localContactId, ContentResolver contentResolver) {
    String visitorId = null;
    Cursor c = contentResolver.query(Contacts.BASE_VISITOR_CONTENT_URI, new String[]{"VisitorId"},
        "_id = ? ", new String[]{String.valueOf(localContactId)},
        null);
    if (c != null) {
      if (c.getCount() > 0 && c.moveToNext()) {
        visitorId = c.getString(c.getColumnIndex("VisitorId"));
      }
      c.close();
    }
    return visitorId;
  }

  public static void updateConversationWithFeedbackStatus(NotifyingAsyncQueryHandler queryHandler,
                                                         final String conversationServerId,
                                                         final FeedbackStatus status) {
    // status.getCode() is evaluated here on the caller's thread, so a null status fails
    // immediately rather than inside the posted task.
    final ContentValues contentValues = new ContentValues();
    contentValues.put("feedback_status", status.getCode());

    // Posting at the front of the queue makes this update run before work already waiting in the
    // handler. The method returns before the write happens, so callers get no row count.
    queryHandler.postAtFrontOfQueue(new Runnable() {
      @Override
      public void run() {
        queryHandler.update(Conversations.BASE_CONTENT_URI, contentValues,
            "server_id = ?", new String[]{conversationServerId});
      }
    });
  }

  /**
   * Reads _id from the participant-conversation view for the first row that lists this contact. It
   * returns 0 when the contact takes part in no conversation.
   */
  public static int getConversationIdForContact(int contactId, ContentResolver contentResolver) {
    Cursor participantConversationCursor = contentResolver.query(
        ParticipantConversationView.BASE_CONTENT_URI, null,
        "contact_id = ? "
        , new String[]{String.valueOf(contactId)}, null);

    int conversationId = 0;

      if (participantConversationCursor != null) {
        if (participantConversationCursor.getCount() > 0
                && participantConversationCursor.getCount() > 0) {
          if (participantConversationCursor.moveToNext()) {
            conversationId = participantConversationCursor.getInt(
                    participantConversationCursor.getColumnIndex("_id"));
          }
        }
        participantConversationCursor.close();
    }
    return conversationId;
  }

  public static List<Integer> getConversationContactsList(int contactId, Context context) {
    // The argument is matched against conversation_id, and the returned ids are contact_id values
    // in participant row order. It returns null, not an empty list, when nothing matches.
    Cursor participantCursor = context.getContentResolver().query(Participants.BASE_CONTENT_URI,
        new String[]{"contact_id"},
        "conversation_id = ?",
        new String[]{String.valueOf(contactId)}, "_id ASC");

      if (participantCursor != null) {
          if (participantCursor.getCount() > 0) {
              ArrayList<Integer> conversationParticipantList = getConversationParticipantList(participantCursor);
              participantCursor.close();
              return conversationParticipantList;
          }
          participantCursor.close();
      }
    return null;
  }

  /**
   * Walks from the cursor's current position to its end, so the cursor must be positioned before
   * the first row. It does not close the cursor; the caller owns it.
   */
  public static ArrayList<Integer> getConversationParticipantList(Cursor cursorParticipants) {
    ArrayList<Integer> ids = new ArrayList<>();
    while (cursorParticipants.moveToNext()) {
      ids.add(cursorParticipants.getInt(cursorParticipants.getColumnIndex("contact_id")));
    }
    return ids;
  }

  @Nullable
  public static Contact getContactFromVisitorId(ContentResolver contentResolver, String visitorId) {
    Cursor cursor = contentResolver.query(Contacts.BASE_VISITOR_PHONE_BOOK_CONTENT_URI, null,
        "VisitorId = ?",
        new String[]{visitorId}, null);
    if (cursor != null) {
      if (cursor.getCount() > 0 && cursor.moveToNext()) {
        Contact contact = new Contact(cursor);
        cursor.close();
        return contact;
      } else {
        cursor.close();
        return null;
      }
    }
    return null;
  }

  /**
   * Returns the local _id of the first conversation with this context_id, or 0 when there is none.
   */
  public static int getConversationIdFromContextId(ContentResolver contentResolver, String contextId) {
    Cursor cursor = contentResolver.query(Conversations.BASE_CONTENT_URI,
        null, "context_id = ?", new String[]{contextId}, null);
    int cId = 0;
    if (cursor != null) {
      if (cursor.moveToFirst()) {
        cId = cursor.getInt(cursor.getColumnIndex("_id"));
      }
      cursor.close();
    }
    return cId;
  }
  
  @Nullable
  public static List<Integer> getLocalContactIdsFromVisitorIds(ContentResolver contentResolver, List<String> visitorIds) {
    List<String> finalizedVisitorIds = new ArrayList<>(visitorIds.size());
    for (String visitorId: visitorIds){
      // quotes inside an id are doubled so the id stays a single SQL string literal
      finalizedVisitorIds.add("'" + String.valueOf(visitorId).replace("'", "''") + "'");
    }
    String finalInput = TextUtils.join(",", finalizedVisitorIds);
    List<Integer> localIds = new ArrayList<>();
    Cursor cursor = contentResolver
        .query(Contacts.BASE_VISITOR_CONTENT_URI, new String[]{"_id"}, "VisitorId IN (" + finalInput + ")", null, null);
    if (cursor != null) {
      while (cursor.moveToNext()) {
        localIds.add(cursor.getInt(cursor.getColumnIndex("_id")));
      }
      cursor.close();
    }
    return localIds;
  }

  @Nullable
  public static Integer getLocalContactIdFromVisitorId(@NonNull ContentResolver contentResolver, @NonNull String visitorId) {
    List<String> visitorIds = new ArrayList<>();
    visitorIds.add(visitorId);
    List<Integer> localIds = getLocalContactIdsFromVisitorIds(contentResolver, visitorIds);
    if (localIds != null && localIds.size() > 0) {
      return localIds.get(0);
    } else {
      return null;
    }
  }

  @NonNull
  public static Pair<Integer, List<Integer>> getLocalIds(ContentResolver contentResolver, List<MemberData> membersData) {
    List<String> visitorIds = memberDataToVisitorIdList(membersData, true);
    List<Integer> participantIds = getLocalContactIdsFromVisitorIds(contentResolver,visitorIds);
    MemberData adminMember = getAdminMember(membersData);
    Integer adminId = null;
    if (adminMember != null){
      List<String> adminVisitorId = new ArrayList<>();
      adminVisitorId.add(adminMember.getVisitorId());
      List<Integer> tempId = getLocalContactIdsFromVisitorIds(contentResolver, adminVisitorId);
      adminId = tempId.get(0);
    }
    return new Pair<>(adminId, participantIds);
  }

  @Nullable
  public static MemberData getAdminMember(List<MemberData> membersDataList){
    for(MemberData member : membersDataList){
      if(member.isAdmin()){
        return member;
      }
    }
    return null;
  }

  /**
   * Keeps list order. With excludeAdmin set, every admin entry is skipped, not only the first.
   */
  private static List<String> memberDataToVisitorIdList(List<MemberData> membersData, boolean excludeAdmin){
    List<String> visitorIds = new ArrayList<>(membersData.size());
    for(MemberData memberData : membersData){
      if(excludeAdmin && memberData.isAdmin()){
        continue;
      }
      visitorIds.add(memberData.getVisitorId());
    }
    return visitorIds;
  }

  /**
   * Builds one insert per member against the update-or-insert URI, so contacts already known by
   * visitor id are meant to be refreshed rather than duplicated. Members with INACTIVE status are
   * stored with the inactive flag 1; all others get null. Any exception from the batch is caught
   * and the method then returns null.
   */
  public static ContentProviderResult[] insertOrUpdateServerContacts(ContentResolver contentResolver, List<MemberData> memberDataList) {
    Contact contact;
    ContentValues contentValues;
    ArrayList<ContentProviderOperation> cpo = new ArrayList<>();
    for (MemberData member : memberDataList) {
      Integer isInactive = member.getParticipantStatus() == ParticipantStatus.INACTIVE ? Integer.valueOf(1) : null;
      contact = new Contact(null, null, member.getName(), member.getPhoneNumber(), member.getVisitorId(), false, isInactive, member.getPhotoUri());
      contentValues = contact.getVisitorContentValues();
      ContentProviderOperation.Builder b = newInsert(Contacts.UPDATE_OR_INSERT_FROM_SERVER_CONTENT_URI);
      b.withValues(contentValues);
      cpo.add(b.build());
    }
    ContentProviderResult [] cpr = null;
    try {
     cpr = contentResolver.applyBatch(CommColumns.AUTHORITY, cpo);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cpr;
  }

  public static int insertMessage(CommSerializer serializer
      , ContentResolver contentResolver, Integer conversationLocalId, Integer fromLocalId, Input DRChatMessage
      , SyncStatus syncStatus, ProcessingStatus processingStatus, long creationTime) {

    // A single message still goes through the batch path shared with sendMessage. The return value
    // is the number of operation results: 1 after a successful insert, 0 when the batch threw.
    ArrayList<ContentValues> CvModelValues = new ArrayList<>();
    CvModelValues.add(getMessageContentValue(serializer, conversationLocalId, fromLocalId, DRChatMessage, syncStatus, processingStatus, creationTime));
    ArrayList<ContentProviderOperation> opsList = createInsertMessagesOperation(CvModelValues);

    ContentProviderResult[] result = null;
    try {
      result = contentResolver.applyBatch(CommColumns.AUTHORITY, opsList);
    } catch (RemoteException e) {
      e.printStackTrace();
    } catch (OperationApplicationException e) {
      e.printStackTrace();
    }
    return result != null ? result.length : 0;
  }

  /**
   * One insert operation per ContentValues, in list order. Callers that add a back reference rely
   * on this order, because operation i is the insert of cvList element i.
   */
  public static ArrayList<ContentProviderOperation> createInsertMessagesOperation(List<ContentValues> cvList) {
    ArrayList<ContentProviderOperation> ops = new ArrayList<>(cvList.size());

    for (ContentValues aCvList : cvList) {
      ContentProviderOperation.Builder builder = newInsert(Messages.BASE_CONTENT_URI);
      builder.withValues(aCvList);
      ops.add(builder.build());
    }
    return ops;
  }

  /**
   * Builds a Message model from the input event with no server id and lets the model write its own
   * columns, encoding the payload with the given serializer.
   */
  public static ContentValues getMessageContentValue(CommSerializer serializer,
                                                     Integer conversationLocalId,
                                                     Integer fromContactId, Input DRChatMessage,
                                                     SyncStatus syncStatus,
                                                     ProcessingStatus processingStatus,
                                                     long creationTime) {
    Message message = new Message(DRChatMessage, conversationLocalId, null, syncStatus,
        processingStatus, fromContactId, creationTime);
    ContentValues messageContentValues = new ContentValues();

    message.putContentValues(serializer, messageContentValues);
    return messageContentValues;
  }

  /**
   * Returns the number of deleted rows, 0 when no message has that id.
   */
  public static int deleteMessage(ContentResolver contentResolver, int messageId) {
    return contentResolver.delete(Messages.BASE_CONTENT_URI, "_id = ?"
        , new String[]{String.valueOf(messageId)});
  }

  /**
   * index is the position of an earlier operation in the same batch, not a message id.
   * withValueBackReferences sets last_read_message_id to the id from that operation's result,
   * which is the row id of the message it inserted.
   */
  public static ContentProviderOperation createUpdateLastReadOperation(Integer conversationLocalId, int index) {

    ContentProviderOperation.Builder b = newUpdate(Conversations.BASE_CONTENT_URI);
    ContentValues cv = new ContentValues();
    cv.put("last_read_message_id", index);
    b.withSelection("_id = ?", new String[]{String.valueOf(conversationLocalId)});
    b.withValueBackReferences(cv);
    return b.build();
  }

  public static boolean sendMessage(CommSerializer serializer, ContentResolver contentResolver, Integer conversationLocalId,
                                    List<Input> messages, long creationTime) {
    ContentProviderResult[] result = null;
    boolean isSuccess = false;


    //check membership status
    Cursor c = contentResolver.query(Conversations.BASE_CONTENT_URI
        , new String[]{"membership_status"}
        , "_id = ?"
        , new String[]{String.valueOf(conversationLocalId)}
        , null);

    // A conversation that is missing, or whose status is anything but MEMBER, leaves status
    // non-MEMBER. The method then returns false before any message is written.
    MemberShipStatus status = null;
    if (c != null) {
      if (c.moveToFirst()) {
        status = from(c.getInt(c.getColumnIndex("membership_status")));
      }
      c.close();
    }

    if (status != MEMBER) {
      return isSuccess;
    }

    // Every message gets our own contact as sender, NOT_SYNCED and NOT_PROCESSED status, and the
    // same creationTime.
    ArrayList<ContentValues> CvModelValues = new ArrayList<>(messages.size());
    for (Input DRChatMessage : messages) {
      CvModelValues.add(getMessageContentValue(serializer, conversationLocalId
          , Myself.getContact(contentResolver).getId(), DRChatMessage
          , NOT_SYNCED, ProcessingStatus.NOT_PROCESSED, creationTime));
    }
    ArrayList<ContentProviderOperation> opsList = createInsertMessagesOperation(CvModelValues);
    // opsList.size() - 1 is taken before this update is appended, so it indexes the last message
    // insert. With three messages, inserts sit at 0, 1 and 2, the update at 3, and the
    // conversation's last read id becomes the row id of the third message.
    opsList.add(createUpdateLastReadOperation(conversationLocalId, opsList.size() - 1));

    try {
      result = contentResolver.applyBatch(CommColumns.AUTHORITY, opsList);
    } catch (RemoteException e) {
      e.printStackTrace();
    } catch (OperationApplicationException e) {
      e.printStackTrace();
    }
    // Success means only that the batch returned results; a thrown RemoteException or
    // OperationApplicationException leaves result null and yields false.
    if (result != null && result.length > 0) {
      isSuccess = true;
    }
    return isSuccess;
  }

  @Nullable
  public static Integer getConversationAdminId(int conversationLocalId, ContentResolver contentResolver) {
    Cursor cursor = contentResolver
        .query(Participants.BASE_CONTENT_URI, new String[]{"contact_id"}
            , "conversation_id = ? AND "
                + "is_admin = ?"
            , new String[]{String.valueOf(conversationLocalId), String.valueOf(1)}, null);
    Integer adminContactId = null;
    if (cursor != null) {
      if (cursor.getCount() > 0 && cursor.moveToNext()) {
        adminContactId = cursor.getInt(cursor.getColumnIndex("contact_id"));
      }
      cursor.close();
    }
    return adminContactId;
  }

  @Nullable
  public static ContactAndParticipant getConversationAdmin(int conversationLocalId, ContentResolver contentResolver) {
    Cursor cursor = contentResolver
        .query(Participants.BASE_CONTENT_URI, null
            , "conversation_id = ? AND "
                + "is_admin = ?"
            , new String[]{String.valueOf(conversationLocalId), String.valueOf(1)}
            , "_id ASC");
    ContactAndParticipant admin = null;
    if (cursor != null) {
      if (cursor.getCount() > 0 && cursor.moveToNext()) {
        admin = new ContactAndParticipant(cursor);
      }
      cursor.close();
    }
    return admin;
  }

  public static Uri insertNewConversation(ContentResolver contentResolver, String conversationServerId,
                                          SyncStatus syncStatus, String contextId, Integer owner
                                          , Long ownerLastSeenAt, Collection<Integer> participantLocalIdsList
                                          , Integer adminId, MemberShipStatus membershipStatus
                                          , boolean active, boolean retrieve, ChatType chatType, FeedbackStatus feedbackStatus, String title, String subtitle,
                                          ChatState chatState, boolean isInputDisabled, String extras) {
    ContentProviderResult[] results = null;
    ArrayList<ContentProviderOperation> opsList = new ArrayList<>();
    // Constructed with the same argument order as in updateConversation: the active parameter
    // fills the slot updateConversation fills from isMute, and retrieve fills the one it fills
    // from isActive.
    Conversation convModel = new Conversation(membershipStatus, null, contextId
        , conversationServerId, syncStatus, null, null, owner, ownerLastSeenAt, active
        , retrieve, chatType, feedbackStatus, title, subtitle, chatState, isInputDisabled, extras);
    ContentValues newConversationValues = new ContentValues();
    convModel.putContentValues(newConversationValues);

    // This insert must stay at index 0. Every participant insert below takes conversation_id from
    // its result through withValueBackReference, since the new row's id is not known before the
    // batch runs.
    ContentProviderOperation.Builder cpoGlobal = newInsert(Conversations.BASE_CONTENT_URI);
    cpoGlobal.withValues(newConversationValues);
    opsList.add(cpoGlobal.build());

    for(Integer participantLocalId : participantLocalIdsList) {
      ContentProviderOperation.Builder customCpo = newInsert(Participants.BASE_CONTENT_URI);
      customCpo.withValueBackReference("conversation_id", 0);
      customCpo.withValue("contact_id", participantLocalId);
      opsList.add(customCpo.build());
    }

    // The admin is inserted as its own participant row with is_admin true. The plain participant
    // rows carry no is_admin value at all.
    if (adminId != null) {
      ContentProviderOperation.Builder customCpo = newInsert(Participants.BASE_CONTENT_URI);
      customCpo.withValueBackReference("conversation_id", 0);
      customCpo.withValue("contact_id", adminId);
      customCpo.withValue("is_admin", true);
      opsList.add(customCpo.build());
    }

    try {
      results = contentResolver.applyBatch(CommColumns.AUTHORITY, opsList);
    } catch (OperationApplicationException e) {
      e.printStackTrace();
    } catch (RemoteException e) {
      e.printStackTrace();
    }
    // results[0] belongs to the conversation insert, so its URI identifies the new conversation.
    // Null is returned when the batch threw.
    return results != null ? results[0].uri : null;
  }

  /**
   * Writes the context column; it is separate from context_id, which the lookups by context use.
   */
  public static void updateConversationContext(ContentResolver contentResolver, int conversationLocalId, String context) {
    ContentValues convValues = new ContentValues();
    convValues.put("context", context);
    contentResolver.update(Conversations.BASE_CONTENT_URI, convValues, "_id = ?"
        , new String[]{String.valueOf(conversationLocalId)});
  }

  public static void unblockContact(Context context, Contact contact) {
    // The passed Contact is changed before saving, so it stays unblocked in memory even if the
    // save throws and only a stack trace is printed.
    contact.setBlocked(false);
    try {
      ContactDataManager contactDataManager = new ContactDataManager(context);
      contactDataManager.saveVisitorContacts(Collections.singletonList(contact.getVisitorContact()), false);
    } catch (RemoteException e) {
      e.printStackTrace();
    } catch (OperationApplicationException e) {
      e.printStackTrace();
    }
  }

  public static void blockContact(Context context, Contact contact) {
    // Mirror of unblockContact with the blocked flag set to true.
    contact.setBlocked(true);
    try {
      ContactDataManager contactDataManager = new ContactDataManager(context);
      contactDataManager.saveVisitorContacts(Collections.singletonList(contact.getVisitorContact()), false);
    } catch (RemoteException e) {
      e.printStackTrace();
    } catch (OperationApplicationException e) {
      e.printStackTrace();
    }
  }

  @Nullable
  public static Integer findMatchingZombieConversation(ContentResolver resolver, String contextId, List<Integer> participants, Integer admin, ChatType chatType, String title) {
    // The wanted set combines participants and admin. Since it is a HashSet, order and duplicates
    // do not affect the SELLER comparison below.
    Set<Integer> participantLocalIdHash = new HashSet<>(participants);
    if (admin != null)
      participantLocalIdHash.add(admin);
    int myUserId = Myself.getContact(resolver).getId();

    // An unsynced conversation that never received a server id is the kind of row this search can
    // adopt for a server conversation.
    String zombieSelection
            = "sync_status != ?"
            + " AND " + "server_id IS NULL";

    String[] zombieSelectionArgs = new String[]{String.valueOf(SYNCED.getCode())};

    Cursor zombieConversationCursor = resolver.query(ConversationsView.BASE_CONTENT_URI, null,
            zombieSelection, zombieSelectionArgs, null);

    try {
      while (zombieConversationCursor.moveToNext()) {
        ConversationsViewRow zombieConversationsViewRow
                = new ConversationsViewRow(myUserId, getSerializer(), zombieConversationCursor);
        // For SELLER chats a row matches when its full contact id set equals the wanted set. For
        // other chat types only a non-null context id equal to contextId counts. The first
        // matching row in cursor order is returned.
        if (chatType == SELLER) {
          Set<Integer> localParticipantIdHash = new HashSet<>(zombieConversationsViewRow.getAllContactIds());
          if (localParticipantIdHash.equals(participantLocalIdHash))
            return zombieConversationsViewRow.getConversationId();
        } else {
          if (zombieConversationsViewRow.getContextId() != null && zombieConversationsViewRow.getContextId().equals(contextId))
            return zombieConversationsViewRow.getConversationId();
        }
      }
    } finally {
      zombieConversationCursor.close();
    }
    return null;
  }

  /**
   * True when our own entry (matched by visitor id against our server id) has status MUTED. The
   * enum names are compared rather than the constants, with the same outcome.
   */
  private static boolean getMyMuteStatus(List<MemberData> memberData, ContentResolver contentResolver) {
    boolean status = false;
    for (MemberData member : memberData) {
      if (member.getVisitorId().equals(Myself.getContact(contentResolver).getServerId()) && member.getParticipantStatus().name().equals(ParticipantStatus.MUTED.name())) {
        status = true;
        break;
      }
    }
    return status;
  }

  public static int insertOrUpdateConversation(ContentResolver contentResolver,
                                               CommManager commManager, Integer conversationLocalId,
                                               String conversationServerId, SyncStatus syncStatus,
                                               String contextId, Integer owner, Long ownerLastSeenAt,
                                               List<MemberData> participants,

                                               boolean isActive, ChatType chatType,
                                               FeedbackStatus feedbackStatus, String title,
                                               String subtitle, ChatState chatState, String extras) {

    Uri uri = null;
    //find my own membership and input state
    boolean isMemberActive = false;
    boolean isInputDisabled = false;
    // Only our own entry matters here. If it appears more than once, isInputDisabled keeps the
    // last entry's value, while isMemberActive is true if any of those entries is ACCEPTED or
    // MUTED.
    for (MemberData participant : participants) {
      if (participant != null
              && participant.getVisitorId() != null
              && participant.getVisitorId().equals(Myself.getContact(contentResolver).getServerId())) {
        if (isMyselfActive(participant)) {
          isMemberActive = true;
        }
        isInputDisabled = participant.isInputDisabled();
      }
    }
    // Membership needs both: our own entry must be active and the conversation itself must be
    // active. For example, ACCEPTED with isActive false gives NON_MEMBER.
    if (isMemberActive && (isActive)) {
      isMemberActive = true;
    } else {
      isMemberActive = false;
    }
    //calculate membership status, mute status and load other participants
    MemberShipStatus membershipStatus = isMemberActive ? MEMBER : NON_MEMBER;
    // Runs only for SELLER chats that would otherwise be MEMBER. If the other party is BLOCKED,
    // membership drops to NON_MEMBER.
    if (chatType == SELLER && membershipStatus != NON_MEMBER) {
      boolean canBlockSender = false;
      // only the first other participant decides
      for (MemberData participant : participants) {
        if (participant != null
                && participant.getVisitorId() != null
                && !participant.getVisitorId().equals(Myself.getContact(contentResolver).getServerId())) {
          canBlockSender = participant.getParticipantStatus() == ParticipantStatus.BLOCKED;
          break;
        }
      }
      if (canBlockSender) {
        membershipStatus = NON_MEMBER;
      }
    }
    boolean isMyselfMuted = getMyMuteStatus(participants, contentResolver);

    // Contacts are upserted before local ids are resolved, so members not yet stored locally can
    // still be found by the visitor id lookup in getLocalIds.
    insertOrUpdateServerContacts(contentResolver, participants);

    // Removes entries from the caller's list in place. Members count as active when they are admin
    // or have status ACCEPTED, INACTIVE, MUTED or BLOCKED. Null entries are kept.
    Iterator iterator = participants.iterator();
    while (iterator.hasNext()) {
      MemberData memberData = (MemberData) iterator.next();
      if (memberData != null && !isParticipantActive(memberData)) {
        iterator.remove();
      }
    }
    Pair<Integer, List<Integer>> localIds = getLocalIds(contentResolver, participants);

    int conversationsInfoModified = 0;
    // The first attempt updates by the given local id. A count of 0, whether from a missing row,
    // no local id or a failed batch, falls through to the zombie search.
    if (conversationLocalId != null) {
      conversationsInfoModified = updateConversation(contentResolver, conversationLocalId
              , conversationServerId, syncStatus, contextId
              , owner, ownerLastSeenAt, localIds.second
              , localIds.first, membershipStatus, isMyselfMuted, null, chatType
              , feedbackStatus, title, subtitle, chatState, isInputDisabled,
              extras);
    }
    if (conversationsInfoModified == 0) {
      // When no existing conversation was updated, an unsynced conversation with no server id that
      // matches by participants (SELLER) or by context id is adopted and updated. Otherwise a new
      // conversation is inserted.
      Integer zombieConversationLocalId = findMatchingZombieConversation(contentResolver, contextId, localIds.second, localIds.first, chatType, title);
      if (zombieConversationLocalId != null) {
        conversationsInfoModified = updateConversation(contentResolver, zombieConversationLocalId
                , conversationServerId, syncStatus, contextId
                , owner, ownerLastSeenAt, localIds.second
                , localIds.first, membershipStatus, isMyselfMuted, null, chatType
                , feedbackStatus, title, subtitle, chatState, isInputDisabled,
                extras);

      } else {
        // Here the mute flag goes in the slot updateConversation fills from isMute, and true goes
        // where updateConversation calls in this method pass null.
        uri = insertNewConversation(contentResolver, conversationServerId, syncStatus
                , contextId, owner, ownerLastSeenAt, localIds.second
                , localIds.first, membershipStatus, isMyselfMuted, true, chatType
                , feedbackStatus, title, subtitle, chatState, isInputDisabled,
                extras);
      }
    }
    // An update takes priority over an insert; NO_CHANGE means neither the update nor the insert
    // produced a result.
    return conversationsInfoModified > 0 ? UPDATED : uri != null ? INSERTED : NO_CHANGE;
  }


  private static boolean isParticipantActive(MemberData participant) {
    // Decides which members stay in the list written to the participants table; of the statuses
    // tested, only those named here keep a non-admin.
    return (participant.isAdmin() || participant.getParticipantStatus() == ParticipantStatus.ACCEPTED || participant.getParticipantStatus() == ParticipantStatus.INACTIVE || participant.getParticipantStatus() == ParticipantStatus.MUTED) || participant.getParticipantStatus() == ParticipantStatus.BLOCKED;

  }

  /**
   * Narrower than isParticipantActive: our own membership counts as active only when we are
   * ACCEPTED or MUTED, not when INACTIVE or BLOCKED.
   */
  private static boolean isMyselfActive(MemberData myDetails) {
    boolean active = false;
    if (myDetails.getParticipantStatus() == ParticipantStatus.ACCEPTED || myDetails.getParticipantStatus() == ParticipantStatus.MUTED) {
      active = true;
    }
    return active;
  }

  public static int updateConversation(ContentResolver contentResolver, int conversationLocalId, String conversationServerId,
                                        SyncStatus syncStatus, String contextId, Integer ownerId, Long ownerLastSeenAt
                                        , Collection<Integer> participantsList, Integer adminId, MemberShipStatus membershipStatues
                                        , boolean isMute, Boolean isActive, ChatType chatType, FeedbackStatus feedbackStatus, String title, String subtitle,
                                        ChatState chatState
          , boolean isInputDisabled, String extras) {

    ContentProviderResult[] results = null;
    ArrayList<ContentProviderOperation> opsList = new ArrayList<>();
    ContentProviderOperation.Builder cpoGlobal;
    ContentProviderOperation.Builder customCpo;

    // Participants are replaced, not merged: every existing row of the conversation is deleted
    // first. The insertion ops follow in the same batch, so the delete must come before them.
    cpoGlobal = newDelete(Participants.BASE_CONTENT_URI);
    cpoGlobal.withSelection("conversation_id = ?", new String[]{String.valueOf(conversationLocalId)});
    opsList.add(cpoGlobal.build());

    // The conversation id is known here, so it is written directly instead of through a back
    // reference as in insertNewConversation. Every listed participant is marked non-admin.
    for (Integer particpantLocalId : participantsList) {
      customCpo = newInsert(Participants.BASE_CONTENT_URI);
      customCpo.withValue("conversation_id", conversationLocalId);
      customCpo.withValue("contact_id", particpantLocalId);
      customCpo.withValue("is_admin", false);
      opsList.add(customCpo.build());
    }

    if(adminId != null){
      customCpo = newInsert(Participants.BASE_CONTENT_URI);
      customCpo.withValue("conversation_id", conversationLocalId);
      customCpo.withValue("contact_id", adminId);
      customCpo.withValue("is_admin", true);
      opsList.add(customCpo.build());
    }
    
    // The conversation update goes last in the batch, which the returned results[results.length -
    // 1] count depends on.
    Conversation convModel = new Conversation(membershipStatues, null, contextId
        , conversationServerId, syncStatus, null, null, ownerId, ownerLastSeenAt, isMute
        , isActive, chatType, feedbackStatus, title, subtitle, chatState, isInputDisabled,
        extras);
    ContentValues newConversationValues = new ContentValues();
    convModel.putContentValues(newConversationValues);

    cpoGlobal = newUpdate(Conversations.BASE_CONTENT_URI);
    cpoGlobal.withSelection("_id = ?", new String[]{String.valueOf(conversationLocalId)});
    cpoGlobal.withValues(newConversationValues);
    opsList.add(cpoGlobal.build());
    
    try {
      results = contentResolver.applyBatch(CommColumns.AUTHORITY, opsList);
    } catch (OperationApplicationException e) {
      e.printStackTrace();
    } catch (RemoteException e) {
      e.printStackTrace();
    }
    // This is the row count of the last operation, the conversation update. Callers read 0 as
    // nothing modified.
    return results != null ? results[results.length - 1].count : 0;
  }

  public static int updateLastReadMessage(ContentResolver contentResolver, String conversationServerId, String messageServerId) {
    int rowsUpdated = 0;
    // check if last read message id of conversation is earlier than the last message id received or not
    Cursor countGetterCursor = contentResolver.query(Conversations.BASE_CONTENT_URI,
        new String[]{"last_read_message_id"},
        "server_id = ?",
        new String[]{conversationServerId}, null);
    long lastReadMessageTimeStamp = 0;
    if (countGetterCursor != null) {
      if (countGetterCursor.moveToFirst()) {
        int oldMessageLocalId = countGetterCursor.getInt(countGetterCursor.getColumnIndex("last_read_message_id"));
        Cursor timeCursor = contentResolver.query(Messages.BASE_CONTENT_URI,
            new String[]{"_id", "creation_time"},
            "_id = ?",
            new String[]{String.valueOf(oldMessageLocalId)}, null);
        if (timeCursor != null) {
          if (timeCursor.moveToFirst()) {
            lastReadMessageTimeStamp = timeCursor.getLong(timeCursor.getColumnIndex("creation_time"));
          }
          timeCursor.close();
        }
      }
      countGetterCursor.close();
    }
    // Looks up the candidate message by server id to get its local id and creation time.
    Cursor newCursor = contentResolver.query(Messages.BASE_CONTENT_URI,
        new String[]{"_id",
            "creation_time"},
        "server_id = ?",
        new String[]{messageServerId}, null);

    if (newCursor != null) {
      if (newCursor.moveToFirst() && newCursor.getCount() > 0) {
        int newMessageLocalId = newCursor.getInt(newCursor.getColumnIndex("_id"));
        long newMessageTimeStamp = newCursor.getLong(newCursor.getColumnIndex("creation_time"));
        // The pointer only moves forward in time: with a stored time of 1000, a message at 1500
        // becomes last read, while one at 1000 or earlier leaves it unchanged and the method
        // returns 0.
        if (newMessageTimeStamp > lastReadMessageTimeStamp) {
          ContentValues values = new ContentValues();
          values.put("last_read_message_id", newMessageLocalId);
          rowsUpdated = contentResolver.update(Conversations.BASE_CONTENT_URI, values, "server_id = ?",
              new String[]{conversationServerId});
        }
      }
      newCursor.close();
    }
    return rowsUpdated;
  }

  @NonNull
  public static LogInputOperationResult getAdminAndParticipantIds(ContentResolver contentResolver, List<String> memberVisitorId, String visitorId) {
    // Removes the first occurrence of the operation owner's visitor id from the caller's list, so
    // the owner is neither counted nor named among the members.
    memberVisitorId.remove(visitorId);
    
    List<Integer> localIdList = getLocalContactIdsFromVisitorIds(contentResolver, memberVisitorId);
    List<String> memberNames = new ArrayList<>(memberVisitorId.size());
    // Ids whose contact row cannot be loaded are skipped, so the names can be fewer than the ids.
    // Our own contact is shown as "you" instead of its name.
    for(Integer id : localIdList){
      Contact participant = CommonQueries.getLocalContactFromId(contentResolver,id);
      if(participant!=null){
        memberNames.add(participant.getId() == Myself.getContact(contentResolver).getId() ? "you" : participant.getName());
      }
    }
    String localParticipantNames = TextUtils.join(", ", memberNames);
    int[] localIds = toIntArray(localIdList);
    // The owner goes from visitor id to local id to contact, so it is null when the owner is not
    // stored locally.
    Contact operationOwner =
        CommonQueries.getLocalContactFromId(contentResolver, CommonQueries.getLocalContactIdFromVisitorId(contentResolver,visitorId));
    return new LogInputOperationResult(localIds, localParticipantNames, operationOwner);
  }

  /**
   * Immutable holder for getAdminAndParticipantIds: the member local ids, their display names
   * joined by ", ", and the contact who performed the operation. The getters return the stored
   * references as they are, including the int array.
   */
  public static class LogInputOperationResult{
    private final int[] localIds;
    private final String localParticipantNames;
    private final Contact operationOwner;

    public LogInputOperationResult(int[] localIds, String localParticipantNames, Contact operationOwner) {
      this.localIds = localIds;
      this.operationOwner = operationOwner;
      this.localParticipantNames = localParticipantNames;
    }

    public int[] getLocalIds() {
      return localIds;
    }

    public String getLocalParticipantNames() {
      return localParticipantNames;
    }

    public Contact getOperationOwner() {
      return operationOwner;
    }
  }

  /**
   * One update per server id, all sharing the same ContentValues, marks messages'
   * processing_extras as DISABLE_OPTIONED.
   */
  public static int setExtraDisabledForServerId(String[] serverIds, ContentResolver contentResolver) {
    ContentValues cv = new ContentValues();
    cv.put("processing_extras", DISABLE_OPTIONED);
    ContentProviderOperation.Builder b;
    ArrayList<ContentProviderOperation> cpo = new ArrayList<>(serverIds.length);
    for (String severId : serverIds) {
      b = ContentProviderOperation.newUpdate(Messages.BASE_CONTENT_URI).withValues(cv);
      b.withSelection("server_id = ?", new String[]{severId});
      cpo.add(b.build());
    }
    // The size is the number of operations applied, one per server id, not the number of rows
    // changed. It stays 0 when the batch throws, because both exceptions are swallowed.
    int size = 0;
    try {
      ContentProviderResult[] result = contentResolver.applyBatch(AUTHORITY, cpo);
      size = result.length;
    } catch (RemoteException ignored) {
    } catch (OperationApplicationException ignored) {
    }
    return size;
  }

  /**
   * Unboxes the list into a new array of the same length, walking an iterator in list order.
   */
  private static int[] toIntArray(List<Integer> list){
    int[] ret = new int[list.size()];
    Iterator<Integer> iterator = list.iterator();
    for(int i = 0;i < ret.length;i++)
    {
      ret[i] = iterator.next();
    }
    return ret;
  }
}
