/*
 * Holds one conversation as Gson maps it from JSON: server id, admin id, member ids and a raw
 * metadata string come from the keys named by @SerializedName. memberData and metaData carry no
 * annotation, so Gson binds them only under their own field names; callers can also fill metaData
 * later through setMetaData.
 */
package com.flipkart.chat.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ConversationData {
    @SerializedName("adminId")
    private String adminServerId;
    /**
     * Starts as an empty list, so it is not null when the JSON has no memberData key; memberIds
     * has no such default and can be null.
     */
    private List<MemberData> memberData = new ArrayList<>();
    @SerializedName("members")
    private List<String> memberIds;
    private ConversationInfoMetaData metaData;
    @SerializedName("metadata")
    private String metadata;
    @SerializedName("id")
    private String serverId;

    public String getAdminServerId() {
        return this.adminServerId;
    }

    public List<MemberData> getMemberData() {
        return this.memberData;
    }

    public List<String> getMemberIds() {
        return this.memberIds;
    }

    public ConversationInfoMetaData getMetaData() {
        return this.metaData;
    }

    public String getMetadata() {
        return this.metadata;
    }

    public String getServerId() {
        return this.serverId;
    }

    public void setMetaData(ConversationInfoMetaData metaData) {
        this.metaData = metaData;
    }
}
