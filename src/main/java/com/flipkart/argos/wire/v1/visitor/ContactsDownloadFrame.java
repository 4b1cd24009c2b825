/*
 * Delivers a list of server contacts together with the time of their last update.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * To download contacts directory from wire
 */
public class ContactsDownloadFrame extends VisitorFrame {
    /**
     * SerializedName repeats the field name, so the JSON key stays "wireServerContacts" even if
     * the field is renamed.
     */
    @Expose
    @SerializedName(value = "wireServerContacts")
    private List<WireServerContact> wireServerContacts = new ArrayList<>();
    @Expose
    private long lastUpdateTime = 0;

    public ContactsDownloadFrame() {
        super(FrameType.CONTACTS_DOWNLOAD);
        // Sets the same defaults as the field initializers again: an empty list and 0.
        this.wireServerContacts = new ArrayList<>();
        this.lastUpdateTime = 0;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public List<WireServerContact> getWireServerContacts() {
        return wireServerContacts;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setWireServerContacts(List<WireServerContact> wireServerContacts) {
        this.wireServerContacts = wireServerContacts;
    }

    @Override
    public String toString() {
        // Prints only the list size, counting null as 0, so an empty list and a null list log
        // alike; it then appends super.toString().
        return "ContactsDownloadFrame{" + " WireServerContacts size=" + (wireServerContacts != null ? wireServerContacts.size() : 0) + " lastUpdateTime=" + lastUpdateTime + "} " + super.toString();
    }
}
