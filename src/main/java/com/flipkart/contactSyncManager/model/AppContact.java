/*
 * Holds a row of the joined contact view as a VisitorContact plus the phone-book name, photo and
 * row id that the join adds. Most getters and setters forward to the VisitorContact. Display name
 * and photo prefer the phone-book value when it is non-empty. prepareContentValues,
 * initDefaultValues and isSyncable all delegate to the visitor contact, so this class reads the
 * phone-book fields but never writes them.
 */
package com.flipkart.contactSyncManager.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.flipkart.accountManager.util.Utils;

/**
 * One row of the visitor_phone_book_contact view: a visitor contact (the server's side, which
 * gives the row its id) with the name and photo of the phone-book contact of the same number.
 */
public class AppContact extends com.flipkart.accountManager.model.SyncableObject {

    private VisitorContact visitorContact;
    private String localName;
    private String photoThumbnailURI;
    private int phoneBookId;

    public AppContact() {
        super(null);
        // The check keeps any visitor contact the super constructor set and otherwise creates an
        // empty one, so the delegating methods always find one.
        if (visitorContact == null) {
            visitorContact = new VisitorContact();
        }
    }

    public AppContact(Cursor cursor) {
        super(cursor);
        if (visitorContact == null) {
            visitorContact = new VisitorContact();
        }
    }

    /**
     * A contact known from the server: displayName is the name the server gives it, blockStatus
     * is 1 for blocked.
     */
    public AppContact(String accountName, Integer blockStatus, String displayName, String phoneNumber, String imageURL,
                      String lookUpKey, Integer selfContact, ChatStatus chatStatus, Integer id, String visitorID) {
        super(null);
        // 1 maps to BLOCKED, any other number to UNBLOCKED, and null leaves the status unset; for
        // example, 0 gives UNBLOCKED.
        BlockStatus block = blockStatus == null ? null : (blockStatus == 1 ? BlockStatus.BLOCKED : BlockStatus.UNBLOCKED);
        visitorContact = new VisitorContact(accountName, id, displayName, phoneNumber, visitorID, chatStatus,
                selfContact, block, false, imageURL);
        // With a null id, this object's own id stays as the super constructor left it, while the
        // visitor contact is still built with null.
        if (id != null) {
            setId(id);
        }
    }

    @Override
    public void init(Cursor cursor) {
        // Builds a new VisitorContact from the same row and takes its id, so this object's id is
        // the visitor row's _id.
        visitorContact = new VisitorContact(cursor);
        setId(visitorContact.getId());
        localName = getString(cursor, "DisplayName");
        photoThumbnailURI = getString(cursor, "PhotoThumbnailURI");
        int index = cursor.getColumnIndex("PhoneBookId");
        // 0 stands for no phone-book match: either the column is absent from the projection, or
        // the left join found no phone-book row and gave null.
        phoneBookId = index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // An absent column yields null rather than an error.
        return index < 0 ? null : cursor.getString(index);
    }

    @Override
    public AppContact copy() {
        AppContact contact = new AppContact();
        super.copy(contact);
        // The visitor contact goes through its own copy method; the remaining fields are strings
        // and an int, set directly.
        contact.visitorContact = visitorContact.copy();
        contact.localName = localName;
        contact.photoThumbnailURI = photoThumbnailURI;
        contact.phoneBookId = phoneBookId;
        return contact;
    }

    public VisitorContact getVisitorContact() {
        return visitorContact;
    }

    public ContentValues getVisitorContentValues() {
        return visitorContact.getContentValues();
    }

    /** The id of the visitor contact. */
    public Integer getVisitorId() {
        return visitorContact.getId();
    }

    public int getPhoneBookId() {
        return phoneBookId;
    }

    /** The name in the phone book. */
    public String getLocalName() {
        return localName;
    }

    /** The phone-book name, else the visitor's name, else the phone number. */
    public String getDisplayName() {
        // An empty phone-book name counts as missing, the same as null.
        return !Utils.isNullOrEmpty(localName) ? localName : visitorContact.getDisplayName();
    }

    /** The phone-book photo, else the photo the server gives the visitor. */
    public String getPhotoThumbnailURI() {
        return !Utils.isNullOrEmpty(photoThumbnailURI) ? photoThumbnailURI : visitorContact.getVisitorPhotoThumbnailURI();
    }

    public String getFlipkartName() {
        return visitorContact.getFlipkartName();
    }

    public void setFlipkartName(String flipkartName) {
        visitorContact.setFlipkartName(flipkartName);
    }

    public String getPhoneNumber() {
        return visitorContact.getPhoneNumber();
    }

    public void setPhoneNumber(String phoneNumber) {
        visitorContact.setPhoneNumber(phoneNumber);
    }

    public String getVisitorID() {
        return visitorContact.getVisitorID();
    }

    public void setVisitorID(String visitorID) {
        visitorContact.setVisitorID(visitorID);
    }

    public boolean isSelfContact() {
        return visitorContact.isSelfContact();
    }

    public void setSelfContact(Integer isSelfContact) {
        visitorContact.setSelfContact(isSelfContact);
    }

    public BlockStatus getBlockStatus() {
        return visitorContact.getBlockStatus();
    }

    public void setBlockStatus(BlockStatus blockStatus) {
        visitorContact.setBlockStatus(blockStatus);
    }

    public boolean isBlocked() {
        return visitorContact.isBlocked();
    }

    public void setBlocked(boolean blocked) {
        visitorContact.setBlocked(blocked);
    }

    public void setIsInvalidContact(boolean invalid) {
        visitorContact.setIsInvalidVisitor(invalid);
    }

    @Override
    public void setAccountName(String accountName) {
        // Both this object and its visitor contact get the account name so they stay in step;
        // setSyncStatus below does the same for the sync status.
        super.setAccountName(accountName);
        visitorContact.setAccountName(accountName);
    }

    @Override
    public void setSyncStatus(com.flipkart.accountManager.model.SyncStatus syncStatus) {
        super.setSyncStatus(syncStatus);
        visitorContact.setSyncStatus(syncStatus);
    }

    @Override
    protected ContentValues prepareContentValues() {
        return visitorContact.prepareContentValues();
    }

    @Override
    protected ContentValues initDefaultValues() {
        return visitorContact.initDefaultValues();
    }

    @Override
    public boolean isSyncable() {
        return visitorContact.isSyncable();
    }
}
