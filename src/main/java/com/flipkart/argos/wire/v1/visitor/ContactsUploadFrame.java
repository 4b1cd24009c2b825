/*
 * Holds a contacts upload as two lists, contacts to insert or update and contacts to delete,
 * tagged CONTACTS_UPLOAD.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Upload contacts to server
 */

public class ContactsUploadFrame extends VisitorFrame {
    @Expose
    @SerializedName(value = "upserted")
    private List<WireClientContact> upsertedList = new ArrayList<>();

    @Expose
    @SerializedName(value = "deleted")
    private List<WireClientContact> deletedList = new ArrayList<>();

    public ContactsUploadFrame() {
        super(FrameType.CONTACTS_UPLOAD);
    }

    /**
     * Returns the live list, not a copy; with no setters, callers add entries through these
     * getters.
     */
    public List<WireClientContact> getDeleted() {
        return deletedList;
    }

    public List<WireClientContact> getUpserted() {
        return upsertedList;
    }
}
