/*
 * Plain data holder for one client's cached coin earning info, with an error slot and an expiry
 * time in epoch milliseconds.
 */
package com.flipkart.ultra.container.v2.db.room.entity;

import java.util.List;

public class UltraCoinInfoEntity {
    public String clientId;
    public String title;
    public String tncText;
    public String tncLink;
    public List<String> coinEarningInfoList;
    public String error;
    public long expiresAt;

    public UltraCoinInfoEntity(String clientId) {
        this.clientId = clientId;
    }
}
