/*
 * Holds one visitor contact as a row of the visitor_contact table, filled either from a database
 * cursor or from individual values. prepareContentValues writes only the fields that are set, and
 * initDefaultValues supplies a chat status and block status when those are unset. The yes/no flags
 * are kept as Integer 1 or 0, with null meaning unknown, and the boolean getters read both null
 * and 0 as false.
 */
package com.flipkart.contactSyncManager.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.flipkart.accountManager.annotation.Column;
import com.flipkart.accountManager.annotation.Table;
import com.flipkart.accountManager.model.SyncableObject;
import com.flipkart.accountManager.util.Utils;

/**
 * Visitor Contact Class which represents the data fetched/sent from/to server for visitor contacts
 */

@Table(name = "visitor_contact", includeFields = true)
public class VisitorContact extends SyncableObject{

    /**
     * Stored by the value constructor when no thumbnail URI is given. Because it is non-empty,
     * prepareContentValues writes it to the ServerPhotoThumbnailURI column like a real URI.
     */
    public static final String NOT_APPLICABLE_IMAGE_URI = "NA";

    /**
     * Only assigned through setters that ignore null and empty strings, so once set it cannot be
     * cleared through them.
     */
    @Column(name = "PhoneNumber", isIndexed = true, isUniqueInCombination = true, notifyIfChanged = true)
    private String phoneNumber;

    @Column(name = "VisitorId", isRequired = true, isUnique = true, isIndexed = true, isUniqueInCombination = true)
    private String visitorID;

    @Column(name = "ChatStatus", notifyIfChanged = true)
    private ChatStatus chatStatus;

    @Column(name = "FlipkartName")
    private String flipkartName;

    /**
     * 1 means the contact is the user's own; isSelfContact() treats null and any other value, e.g.
     * 2, as false.
     */
    @Column(name = "IsSelfContact")
    private Integer isSelfContact;

    @Column(name = "isInvalidVisitor")
    private Integer isInvalidVisitor;

    @Column(name = "BlockStatus", notifyIfChanged = true)
    private BlockStatus blockStatus;

    @Column(name = "ServerPhotoThumbnailURI")
    private String visitorPhotoThumbnailURI;

    /**
     * Passes a null cursor to the base class so the fields start unset; copy() builds on this.
     */
    public VisitorContact(){
        super(null);
    }
    public VisitorContact(Cursor cursor) {
        super(cursor);
    }

    /**
     * The id, self-contact flag, phone number and chat status are applied only when non-null, so
     * omitted values stay unset and prepareContentValues leaves those columns out. The block
     * status may be left null, and the boolean invalid flag always becomes 1 or 0.
     */
    public VisitorContact(String accountName, Integer id, String flpkartName, String phoneNumber, String visitorID, ChatStatus chatStatus
            , Integer isSelfContact, BlockStatus blockStatus, boolean isVisitorInvalid, String visitorPhotoThumbnailURI) {

        super(null);
        if (id != null) {
            this.setId(id);
        }

        this.setVisitorID(visitorID);

        if (isSelfContact != null) {
            this.setSelfContact(isSelfContact);
        }

        if (phoneNumber != null) {
            this.setNormalizedPhoneNumber(phoneNumber);
        }

        if(chatStatus != null) {
            this.setChatStatus(chatStatus);
        }
        this.setAccountName(accountName);
        this.setFlipkartName(flpkartName);
        this.setBlockStatus(blockStatus);
        this.setIsInvalidVisitor(isVisitorInvalid);
        // For example, a null or "" URI is stored as "NA".
        this.setVisitorPhotoThumbnailURI(Utils.isNullOrEmpty(visitorPhotoThumbnailURI) ? NOT_APPLICABLE_IMAGE_URI : visitorPhotoThumbnailURI);
    }

    @Override
    public VisitorContact copy() {
        VisitorContact contact = new VisitorContact();
        // Base-class state is copied first, then each field of this class is copied over.
        super.copy(contact);
        contact.setNormalizedPhoneNumber(getPhoneNumber());
        contact.setChatStatus(getChatStatus());
        contact.setVisitorID(getVisitorID());
        contact.setFlipkartName(flipkartName);
        contact.setBlockStatus(blockStatus);
        contact.setSelfContact(isSelfContact);
        // isInvalidVisitor() turns null into false, so a source with an unset flag gives a copy
        // holding 0, which prepareContentValues will then write.
        contact.setIsInvalidVisitor(isInvalidVisitor());
        contact.setVisitorPhotoThumbnailURI(getVisitorPhotoThumbnailURI());
        return contact;
    }

    public BlockStatus getBlockStatus() {
        return blockStatus;
    }

    public ChatStatus getChatStatus() {
        return chatStatus;
    }

    /**
     * Falls back to the phone number when the name is null or empty, so it returns null if both
     * are missing.
     */
    public String getDisplayName() {
        if (!Utils.isNullOrEmpty(flipkartName)) {
            return flipkartName;
        }
        return phoneNumber;
    }

    public String getFlipkartName() {
        return flipkartName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getVisitorID() {
        return visitorID;
    }
    public String getVisitorPhotoThumbnailURI() {
        return visitorPhotoThumbnailURI;
    }

    @Override
    protected ContentValues initDefaultValues() {
        ContentValues defaultValues = new ContentValues();

        ChatStatus localChatStatus = getChatStatus() == null ? ChatStatus.DEFAULT : getChatStatus();
        defaultValues.put("ChatStatus", localChatStatus.getValue());

        BlockStatus localBlockStatus = this.blockStatus == null ? BlockStatus.UNBLOCKED : this.blockStatus;
        defaultValues.put("BlockStatus", localBlockStatus.getValue());

        return defaultValues;
    }

    public boolean isBlocked() {
        return blockStatus == BlockStatus.BLOCKED;
    }

    public boolean isInvalidVisitor() {
        return (isInvalidVisitor != null && isInvalidVisitor == 1);
    }

    public boolean isSelfContact() {
        return isSelfContact != null && isSelfContact == 1;
    }

    @Override
    public boolean isSyncable() {
        return true;
    }

    @Override
    protected ContentValues prepareContentValues() {
        ContentValues contentValues = new ContentValues();

        if (!Utils.isNullOrEmpty(getPhoneNumber())) {
            contentValues.put("PhoneNumber", getPhoneNumber());
        }
        if (!Utils.isNullOrEmpty(getVisitorID())) {
            contentValues.put("VisitorId", getVisitorID());
        }
        if (!Utils.isNullOrEmpty(flipkartName)) {
            contentValues.put("FlipkartName", flipkartName);
        }
        if (getChatStatus() != null) {
            contentValues.put("ChatStatus", getChatStatus().getValue());
        }
        if (blockStatus != null) {
            contentValues.put("BlockStatus", blockStatus.getValue());
        }
        if (isSelfContact != null) {
            contentValues.put("IsSelfContact", isSelfContact);
        }
        if (isInvalidVisitor != null) {
            contentValues.put("isInvalidVisitor", isInvalidVisitor);
        }
        if (!Utils.isNullOrEmpty(getVisitorPhotoThumbnailURI())) {
            contentValues.put("ServerPhotoThumbnailURI", getVisitorPhotoThumbnailURI());
        }

        return contentValues;
    }

    public void setBlockStatus(BlockStatus blockStatus) {
        this.blockStatus = blockStatus;
    }

    /**
     * Maps true to BLOCKED and false to UNBLOCKED, so this setter never leaves the status null.
     */
    public void setBlocked(boolean isBlocked) {
        setBlockStatus(isBlocked ? BlockStatus.BLOCKED : BlockStatus.UNBLOCKED);
    }

    public void setChatStatus(ChatStatus chatStatus) {
        this.chatStatus = chatStatus;
    }

    public void setFlipkartName(String flipkartName) {
        this.flipkartName = flipkartName;
    }

    /**
     * Stores the Integer as given, null included, whereas the boolean overload below always stores
     * 1 or 0.
     */
    public void setIsInvalidVisitor(Integer isVisitorInvalid) {
        isInvalidVisitor = isVisitorInvalid;
    }

    public void setIsInvalidVisitor(boolean isVisitorInvalid) {
        isInvalidVisitor = isVisitorInvalid ? 1 : 0;
    }

    /**
     * A null or empty argument is a no-op that keeps the current number; this behaves the same as
     * setPhoneNumber.
     */
    public void setNormalizedPhoneNumber(String normalizedPhoneNumber) {
        if (normalizedPhoneNumber != null && !("").equals(normalizedPhoneNumber)) {
            this.phoneNumber = normalizedPhoneNumber;
        }
    }

    public void setPhoneNumber(String phoneNumber) {
        if (phoneNumber != null && !("").equals(phoneNumber)) {
            this.phoneNumber = phoneNumber;
        }
    }

    public void setSelfContact(Integer isSelfContact) {
        this.isSelfContact = isSelfContact;
    }

    public void setVisitorID(String visitorID) {
        this.visitorID = visitorID;
    }

    public void setVisitorPhotoThumbnailURI(String visitorPhotoThumbnailURI) {
        this.visitorPhotoThumbnailURI = visitorPhotoThumbnailURI;
    }
}
