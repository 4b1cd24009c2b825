/*
 * Holds one session's fields and lets Android pass it between components as a Parcel, while the
 * Gson annotations shape reflection-based JSON. writeToParcel and CREATOR.createFromParcel work as
 * a pair: they move the same fifteen fields in the same sequence. Any field added to one must be
 * added to the other at the same position.
 */
package com.flipkart.rome.datatypes.response.session.v1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SessionResponse implements Serializable, Parcelable {
    public String vid;
    public String firstName;
    public String lastName;
    public String accountId;
    public String nsid;
    public boolean flipkartFirstUser;
    public String secureToken;

    @Expose
    @SerializedName("isLoggedIn")
    public boolean loggedIn;
    public String sn;
    public String asn;
    public String email;
    public long ts;
    public boolean twoFa;
    public String at;
    public String rt;

    /**
     * Zero declares that the parcel carries no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vid);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.accountId);
        dest.writeString(this.nsid);
        // Each boolean travels as a single byte, 1 for true and 0 for false; the reader turns any
        // non-zero byte back into true.
        dest.writeByte((byte) (this.flipkartFirstUser ? 1 : 0));
        dest.writeString(this.secureToken);
        dest.writeByte((byte) (this.loggedIn ? 1 : 0));
        dest.writeString(this.sn);
        dest.writeString(this.asn);
        dest.writeString(this.email);
        dest.writeLong(this.ts);
        dest.writeByte((byte) (this.twoFa ? 1 : 0));
        dest.writeString(this.at);
        dest.writeString(this.rt);
    }

    // Reads the fields in the same order writeToParcel writes them.
    public static final Parcelable.Creator<SessionResponse> CREATOR = new Parcelable.Creator<SessionResponse>() {
        @Override
        public SessionResponse createFromParcel(Parcel source) {
            // Starts from default field values and overwrites each one in turn, so a parcel
            // written in a different field order would put values into the wrong fields.
            SessionResponse sessionResponse = new SessionResponse();
            sessionResponse.vid = source.readString();
            sessionResponse.firstName = source.readString();
            sessionResponse.lastName = source.readString();
            sessionResponse.accountId = source.readString();
            sessionResponse.nsid = source.readString();
            sessionResponse.flipkartFirstUser = source.readByte() != 0;
            sessionResponse.secureToken = source.readString();
            sessionResponse.loggedIn = source.readByte() != 0;
            sessionResponse.sn = source.readString();
            sessionResponse.asn = source.readString();
            sessionResponse.email = source.readString();
            sessionResponse.ts = source.readLong();
            sessionResponse.twoFa = source.readByte() != 0;
            sessionResponse.at = source.readString();
            sessionResponse.rt = source.readString();
            return sessionResponse;
        }

        @Override
        public SessionResponse[] newArray(int size) {
            return new SessionResponse[size];
        }
    };
}
