/*
 * Wraps one InviteData as the payload to post.
 */
package com.flipkart.chat.core;

import com.flipkart.chat.core.invite.InviteData;
import com.google.gson.Gson;

public class ChatRegisterParams {

    public InviteData inviteData;

    public ChatRegisterParams(){

    }

    public ChatRegisterParams(final InviteData inviteData) {
        this.inviteData = inviteData;
    }

    public byte[] getPostData() {
        // Encodes only inviteData, not this wrapper, with a plain Gson that uses the
        // @SerializedName keys. A null invite gives the bytes of the text null.
        return new Gson().toJson(inviteData).getBytes();
    }


}
