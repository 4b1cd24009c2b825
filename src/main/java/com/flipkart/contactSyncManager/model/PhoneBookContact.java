/*
 * Holds a phone-book contact as a syncable row of phone_book_contact whose columns come from the
 * annotated fields. The phone number is the indexed unique column that the visitor view joins on.
 * copy duplicates all four fields onto a new instance, and prepareContentValues writes only the
 * filled ones. A contact without a phone number is not syncable.
 */
package com.flipkart.contactSyncManager.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.flipkart.accountManager.annotation.Column;
import com.flipkart.accountManager.annotation.Table;
import com.flipkart.accountManager.model.SyncableObject;
import com.flipkart.accountManager.util.Utils;

/**
 * A contact of the device phone book, kept to be matched with visitor contacts by phone number.
 */
@Table(name = "phone_book_contact", includeFields = true)
public class PhoneBookContact extends SyncableObject {

    @Column(name = "PhoneNumber", isIndexed = true, isUnique = true, isUniqueInCombination = true)
    private String phoneNumber;

    @Column(name = "DisplayName", notifyIfChanged = true)
    private String displayName;

    @Column(name = "LookUpKey")
    private String lookUpKey;

    @Column(name = "PhotoThumbnailURI")
    private String photoThumbnailURI;

    public PhoneBookContact() {
        super(null);
    }

    public PhoneBookContact(Cursor cursor) {
        super(cursor);
    }

    @Override
    public PhoneBookContact copy() {
        PhoneBookContact contact = new PhoneBookContact();
        super.copy(contact);
        contact.phoneNumber = phoneNumber;
        contact.displayName = displayName;
        contact.lookUpKey = lookUpKey;
        contact.photoThumbnailURI = photoThumbnailURI;
        return contact;
    }

    @Override
    protected ContentValues prepareContentValues() {
        ContentValues contentValues = new ContentValues();
        // A null or empty field is left out. For example, a contact with only a number and a name
        // gives values holding just PhoneNumber and DisplayName.
        if (!Utils.isNullOrEmpty(phoneNumber)) {
            contentValues.put("PhoneNumber", phoneNumber);
        }
        if (!Utils.isNullOrEmpty(displayName)) {
            contentValues.put("DisplayName", displayName);
        }
        if (!Utils.isNullOrEmpty(lookUpKey)) {
            contentValues.put("LookUpKey", lookUpKey);
        }
        if (!Utils.isNullOrEmpty(photoThumbnailURI)) {
            contentValues.put("PhotoThumbnailURI", photoThumbnailURI);
        }
        return contentValues;
    }

    @Override
    protected ContentValues initDefaultValues() {
        // No default values are supplied for this table.
        return null;
    }

    @Override
    public boolean isSyncable() {
        return !Utils.isNullOrEmpty(phoneNumber);
    }
}
