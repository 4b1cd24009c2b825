/*
 * Holds three strings for invite data. The adapter builds it empty and sets fields one by one, or
 * the three-argument constructor builds it at once.
 */
package com.flipkart.chat.core.invite;

import com.google.gson.annotations.SerializedName;

public class InviteData {

    /**
     * These keys match the field names, and reflective Gson uses them, as the plain Gson in
     * ChatRegisterParams.getPostData does.
     */
    @SerializedName("vid")
    public String vid;
    @SerializedName("token")
    public String token;
    @SerializedName("cmpId")
    public String cmpId;

    public InviteData(){

    }

    public InviteData(final String vid, final String token, final String cmpId) {
        this.vid = vid;
        this.token = token;
        this.cmpId = cmpId;
    }

    public String getCmpId() {
        return cmpId;
    }

    /**
     * Returns the token field, even though the method is named getTokenId.
     */
    public String getTokenId() {
        return token;
    }

    public String getVid() {
        return vid;
    }
}
