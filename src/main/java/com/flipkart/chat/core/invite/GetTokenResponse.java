/*
 * Holds an int count of invites, a share URL string and a boolean campaign flag, each with a
 * getter.
 */
package com.flipkart.chat.core.invite;

import com.google.gson.annotations.SerializedName;

public class GetTokenResponse {

    @SerializedName("invitesRemaining")
    public int invitesRemaining;
    @SerializedName("shareUrl")
    public String shareUrl;
    /**
     * The JSON key drops the is prefix that the field carries, and both stream and reflective Gson
     * use inviteCampaignRunning.
     */
    @SerializedName("inviteCampaignRunning")
    public boolean isInviteCampaignRunning;

    public int getInvitesRemaining() {
        return invitesRemaining;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isInviteCampaignRunning() {
        return isInviteCampaignRunning;
    }
}
