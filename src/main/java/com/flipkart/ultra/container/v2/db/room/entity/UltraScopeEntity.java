/*
 * Plain data holder for one client's cached scope list, with an error slot and an expiry time.
 */
package com.flipkart.ultra.container.v2.db.room.entity;

import com.flipkart.ultra.container.v2.core.components.ScopeList;

public class UltraScopeEntity {
    public String clientId;
    public ScopeList scopeList;
    public String error;
    public long expiresAt;

    public UltraScopeEntity(String clientId) {
        this.clientId = clientId;
    }
}
