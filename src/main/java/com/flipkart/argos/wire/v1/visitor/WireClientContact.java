/*
 * Holds a contact's display name and phone number as a client sends them, written to JSON under
 * the short keys dn and pn.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * client contact's displayName and phoneNumber
 */
public class WireClientContact {

    @Expose
    @SerializedName(value="dn")
    private String displayName;
    @Expose
    @SerializedName(value="pn")
    private String phoneNumber;

    /**
     * The no-argument form lets Gson build an instance without the checks of the other
     * constructor.
     */
    public WireClientContact() {
    }

    public WireClientContact(String displayName, String phoneNumber) {
        // A missing display name becomes empty text, so instances built here start with a non-null
        // name.
        if(displayName == null) {
            displayName = "";
        }
        // The phone number is required and null fails at once; the setters repeat neither check.
        if(phoneNumber == null)
            throw new IllegalArgumentException("Phone number cannot be null");
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String toString() {
        return "WireClientContact{" +
                "displayName='" + displayName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                '}';
    }
}
