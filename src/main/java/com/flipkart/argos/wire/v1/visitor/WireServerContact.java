/*
 * Describes a contact as the server reports it: display name, phone number, a status and the
 * visitor id, with JSON keys shortened to dn, pn, st and vid. Unlike the client form it has no
 * constructor checks, so any field may be null.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WireServerContact implements Serializable {
    @Expose
    @SerializedName(value="dn")
    private String displayName;
    @Expose
    @SerializedName(value="pn")
    private String phoneNumber;
    /**
     * The st key holds the Status constant name as Gson writes enums, for example FRIEND.
     */
    @Expose
    @SerializedName(value="st")
    private Status status;
    @Expose
    @SerializedName(value="vid")
    private String visitorId;

    public String getDisplayName() {
        return this.displayName;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public Status getStatus() {
        return this.status;
    }

    public String getVisitorId() {
        return this.visitorId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public String toString() {
        // Prints phoneNumber first and leaves status unquoted.
        return "WireServerContact{phoneNumber='" + this.phoneNumber + '\'' + ", displayName='" + this.displayName + '\'' + ", visitorId='" + this.visitorId + '\'' + ", status=" + this.status + '}';
    }

    public static enum Status {
        DEFAULT, FRIEND, BLOCKED;
    }
}
